/*
 * Binds a two-column CMS banner to a CmsColumnsView. When the banner has space info, bind sets the
 * background color, works out padding, and hides or shows the columns from the title's hide flag.
 * It then pairs each child view with the banner material at the same index. Image children with
 * material get a size, an image and a CmsClickListener (type 0) that reports the material to
 * listener. Image children without material are cleared.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.cms.CmsAdapter
import app.cms.CmsUtils
import app.cms.data.CmsItemBannerE_2Columns as BannerTwoColumnItem
import app.cms.recommend.CmsPaddingUtils
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView

class CmsColumnsViewHolder(itemView: View) : CmsViewHolder<Any>(
        itemView
) {
    /**
     * Must be assigned before bind runs, since bind reads its child count and children.
     */
    lateinit var columnsView: CmsColumnsView
    /**
     * Read by CmsClickListener type 0, which casts it to CmsAdapter.BannerClickHandler to deliver
     * banner clicks.
     */
    @JvmField
    var listener: CmsAdapter.BannerClickListener? = null

    override fun bind(item: Any) {
        val mItem = item as BannerTwoColumnItem?
        val cmsBanner = mItem?.cmsBanner
        // Read once, before binding, as the loop bound.
        val childCount = columnsView.childCount

        // Background, padding and visibility change only when the banner carries space info;
        // otherwise the item view keeps its previous state.
        cmsBanner?.cmsSpaceInfo?.let { spaceInfo ->
            itemView.setBackgroundColor(Color.parseColor(spaceInfo.backgroundColor))

            // Defaults are 10 dp for start and end and 5 dp for top and bottom. A custom setting
            // replaces only the sides it supplies.
            var paddingStartPx = ViewDimens.dpToPx(itemView, DEFAULT_PADDING_DP.toFloat())
            var paddingEndPx = ViewDimens.dpToPx(itemView, DEFAULT_PADDING_DP.toFloat())
            var paddingTopPx = ViewDimens.dpToPx(itemView, DEFAULT_PADDING_TOP_DP.toFloat())
            var paddingBottomPx = ViewDimens.dpToPx(itemView, DEFAULT_PADDING_TOP_DP.toFloat())

            // Percent padding uses screen height for top and bottom and screen width for start and
            // end.
            val screenHeight = itemView.resources.displayMetrics.heightPixels
            val screenWidth = itemView.resources.displayMetrics.widthPixels

            // The "custom" check ignores case; any other setting keeps the dp defaults.
            if (spaceInfo.spacingSetting.equals("custom", true)) {
                // 背景間距 補捉
                spaceInfo.paddingBottom?.let { bottomPercent ->
                    paddingBottomPx = CmsPaddingUtils.calculatePadding(
                        bottomPercent,
                        screenHeight,
                        100
                    )
                }
                spaceInfo.paddingTop?.let { top ->
                    // A turned-on title keeps the default top padding
                    if (cmsBanner.cmsTitle?.isTurnOn != true) {
                        // Percent of screen height, truncated to an integer first. For example,
                        // top 10 on a 2000 px screen gives 10 * 2000 / 100 = 200 px.
                        paddingTopPx = top.toInt() * screenHeight / 100
                    }
                }
                spaceInfo.paddingLeft?.let { left ->
                    paddingStartPx =
                        CmsPaddingUtils.calculatePadding(
                            left,
                            screenWidth,
                            100
                        )
                }
                spaceInfo.paddingRight?.let { right ->
                    paddingEndPx =
                        CmsPaddingUtils.calculatePadding(
                            right,
                            screenWidth,
                            100
                        )
                }
            }
            // A hidden title collapses the whole column strip and removes all padding, including
            // custom values.
            if (cmsBanner.cmsTitle!!.isHide) {
                columnsView.visibility = View.GONE
                itemView.setPadding(0, 0, 0, 0)
            } else {
                columnsView.visibility = View.VISIBLE
                itemView.setPadding(
                    paddingStartPx,
                    paddingTopPx,
                    paddingEndPx,
                    paddingBottomPx
                )
            }
        }

        // The child index doubles as the material index, so child n shows material n.
        for (iChild in 0..childCount) {
            val size = iChild
            val childAt = columnsView.getChildAt(iChild)
            cmsBanner?.let {
                val material = it.cmsBannerMaterial
                if (material != null) {
                    // Only image children with a matching material entry are bound; image children
                    // without one are cleared, other children stay untouched.
                    if (childAt is CmsImageView && CmsUtils.hasMaterialAt(size, material)) {
                        val mCmsBannerMaterial = material[size]

                        // A material with a nonzero imgHeight sizes the image from its declared
                        // height and width. Otherwise, including a null entry, the view falls back
                        // to percentage 1.0.
                        if (mCmsBannerMaterial != null && mCmsBannerMaterial.imgHeight != 0) {
                            (childAt as CmsImageView).picHeight = mCmsBannerMaterial.imgHeight
                            (childAt as CmsImageView).picWidth = mCmsBannerMaterial.imgWidth
                            (childAt as CmsImageView).percentage = null
                        } else {
                            (childAt as CmsImageView).percentage = 1.0
                        }
                        // The material may be null here, in which case the banner handler receives
                        // null.
                        childAt.setOnClickListener(CmsClickListener(0, this, mCmsBannerMaterial))
                        val context = itemView.context
                        // A null material loads no URL, and isPresetImage falls back to true.
                        CmsUtils.bindCmsImage(
                            context,
                            (
                                    childAt as ImageView
                                    ),
                            mCmsBannerMaterial?.imgUrl,
                            ImageView.ScaleType.FIT_CENTER,
                            mCmsBannerMaterial?.isPresetImage ?: true
                        )
                    } else if (childAt is CmsImageView) {
                        CmsUtils.clearCmsImage(childAt)
                    }
                }
            }
        }
    }

    /**
     * Default paddings in dp, converted to pixels per bind by ViewDimens.dpToPx.
     */
    companion object {
        private const val DEFAULT_PADDING_TOP_DP = 5
        private const val DEFAULT_PADDING_DP = 10
    }
}
