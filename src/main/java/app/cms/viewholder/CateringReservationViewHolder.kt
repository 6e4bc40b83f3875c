/*
 * Shows a catering reservation block made of a reservation view, an optional built-in title and a
 * background that is either an image or a colour. The block is shown only when the reservation
 * service list is non-empty and the inline module config flag is on. Otherwise all three views are
 * set to GONE, so a recycled holder shows nothing. The reservation view's margins depend on the
 * title state and the space info's spacing setting.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cms.data.CateringReservationItem
import app.cms.recommend.CmsPaddingUtils
import app.image.ImageLoader
import app.image.lazyFindView
import app.resource.ids.ColorRes2
import app.wallet.ui.IdResources
import com.torlanix.base.config.ConfigManager
import com.torlanix.cms.views.CmsReservationView
import com.torlanix.cms.views.CmsTitleView

class CateringReservationViewHolder(itemView: View) : CmsViewHolder<Any>(
    itemView
) {
    /**
     * The views are looked up lazily from itemView on first access and reused on later binds.
     */
    private val reservationView by lazyFindView<CmsReservationView>(
        IdResources.cms_reservation_view,
        itemView
    )
    private val imageBackground by lazyFindView<ImageView>(
        IdResources.cms_item_image_background,
        itemView
    )
    private val titleView by lazyFindView<CmsTitleView>(IdResources.cms_build_in_title, itemView)

    override fun bind(item: Any) {
        // The cast is to a nullable type, so a null item falls through to the hiding branch
        // instead of failing here.
        val cateringReservationItem = item as CateringReservationItem?
        if ((cateringReservationItem?.data?.reservationServiceList?.isNotEmpty() == true) && ConfigManager
                .appSettingConfig.isEnableCmsInlineModuleType
        ) {
            reservationView.visibility = View.VISIBLE
            imageBackground.visibility = View.VISIBLE
            titleView.visibility = View.VISIBLE

            reservationView.setup(cateringReservationItem.data)

            cateringReservationItem.data.cmsSpaceInfo.let {
                // "image" is matched case-sensitively. The item background is made transparent so
                // the loaded image shows through.
                if (it.backgroundType == "image") {
                    ImageLoader.getInstance(
                        itemView.context
                    ).loadIntoView(
                        imageBackground,
                        it.backgroundImage?.imageUrl
                    )
                    imageBackground.visibility = View.VISIBLE
                    itemView.setBackgroundColor(
                        itemView.context.getColor(
                            ColorRes2.transparent
                        )
                    )
                } else {
                    // INVISIBLE hides the image view but keeps its space in the layout.
                    imageBackground.visibility = View.INVISIBLE
                    itemView.setBackgroundColor(Color.parseColor(it.backgroundColor))
                }
            }
            // Margins around the reservation view
            var topMargin = ViewDimens.dpToPx(itemView, 5F)
            var bottomMargin = ViewDimens.dpToPx(itemView, 5F)
            val sideMargin = ViewDimens.dpToPx(itemView, 10F)
            val titleTopMargin = ViewDimens.dpToPx(itemView, 5F)

            val screenHeight = itemView.resources.displayMetrics.heightPixels
            // The space info paddings become margins here. bottomMargin is used in both title
            // branches, while topMargin is used only when no title is shown.
            cateringReservationItem.data.cmsSpaceInfo.paddingBottom?.let {
                bottomMargin = CmsPaddingUtils.calculatePadding(it, screenHeight, 100)
            }
            cateringReservationItem.data.cmsSpaceInfo.paddingTop?.let {
                topMargin = CmsPaddingUtils.calculatePadding(it, screenHeight, 100)
            }

            val params =
                reservationView.layoutParams as ConstraintLayout.LayoutParams
            //Title
            val title = cateringReservationItem.data.title
            // When the built-in title is on, the fixed 5dp title margin replaces the configured
            // top margin.
            if ((title.isBuildIn && title.isTurnOn)) {
                titleView.visibility = View.VISIBLE
                titleView.setupCmsTitle(title)
                params.setMargins(sideMargin, titleTopMargin, sideMargin, bottomMargin)
            } else {
                titleView.visibility = View.GONE
                params.setMargins(sideMargin, topMargin, sideMargin, bottomMargin)
            }
            // A "default" spacingSetting, matched case-sensitively, overrides every margin set
            // above with 5dp top and bottom and 10dp sides.
            if (cateringReservationItem.data.cmsSpaceInfo.spacingSetting.equals(
                    "default"
                )
            ) {
                params.setMargins(sideMargin, titleTopMargin, sideMargin, titleTopMargin)
            }
            // Reassigning the mutated params makes the view pick up the new margins.
            reservationView.layoutParams = params
        } else {
            reservationView.visibility = View.GONE
            imageBackground.visibility = View.GONE
            titleView.visibility = View.GONE
        }
    }
}
