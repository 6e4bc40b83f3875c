/*
 * Binds an ActivityItem into a promotion carousel by painting the background, padding the row,
 * coloring the footer and loading the promotions into the pager. Padding uses fixed dp defaults
 * unless the spacing setting is custom, in which case each side is a percentage of the screen. The
 * same click handler feeds both the pager adapter and the public listener, which
 * ViewHolderClickListener type 0 calls for the footer.
 */
package app.cms.viewholder

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.cms.CmsAdapter
import app.cms.adapter.CmsPromotionPagerAdapter
import app.cms.data.ActivityItem
import app.image.lazyFindView
import app.resource.ids.ColorRes2
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import app.wallet.ui.IdResources
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.base.views.overflowindicator.OverflowIndicator

class CmsPromotionViewHolder(v: View, onCmsPromotionClickListener: CmsAdapter.PromotionClickHandler) : CmsViewHolder<Any>(v) {
    private val promotionPager by lazyFindView<InfinityViewPager>(IdResources.cmsPromotionItemViewPager, v)
    private val indicator by lazyFindView<OverflowIndicator>(IdResources.cmsPromotionItemViewpagerIndicator, v)
    private val footerLayout by lazyFindView<ConstraintLayout>(IdResources.cmsPromotionFooterLayout, v)
    val adapter = CmsPromotionPagerAdapter(onCmsPromotionClickListener)
    private val footerText by lazyFindView<TextView>(IdResources.cmsPromotionFooterText, v)
    val listener: CmsAdapter.PromotionClickHandler = onCmsPromotionClickListener

    init {
        promotionPager.adapter = adapter
    }



    /**
     * data must be an ActivityItem or the cast throws ClassCastException; parseColor throws
     * IllegalArgumentException for a color string it cannot parse.
     */
    override fun bind(data: Any) {
        data as ActivityItem
        val baseInfo = data.activity.cmsSpaceInfo
        val titleInfo = data.activity.title
        val isTurnOn = titleInfo.isTurnOn
        itemView.setBackgroundColor(Color.parseColor(baseInfo.backgroundColor))
        // Defaults are 10dp left and right and 5dp top and bottom, each reduced by 4 px.
        val pageMarginLeft = DimenUtils.dpToPx(10.0f, itemView.resources.displayMetrics) - 4
        val pageMarginRight = DimenUtils.dpToPx(10.0f, itemView.resources.displayMetrics) - 4
        val pageMarginTop = DimenUtils.dpToPx(5.0f, itemView.resources.displayMetrics) - 4
        val pageMarginBottom = DimenUtils.dpToPx(5.0f, itemView.resources.displayMetrics) - 4
        val resourceHeight = itemView.resources.displayMetrics.heightPixels
        val resourceWidth = itemView.resources.displayMetrics.widthPixels
        pageMarginLeft.let {
            // Each non-null padding is a percent of screen width (left, right) or height (top,
            // bottom), using integer division, less 4; e.g. paddingLeft 3 on a 1080 px wide screen
            // gives 1080*3/100 = 32, then 28, while a null side keeps its default.
            if (baseInfo.spacingSetting.equals("custom", ignoreCase = true)) {
                val marginStart = baseInfo.paddingLeft
                // Starts at the default left margin and is passed as the left padding.
                var marginBottom = it
                marginStart?.let {
                    marginBottom = (resourceWidth * marginStart.toInt()) / 100 - 4
                }
                var marginEnd = pageMarginRight
                baseInfo.paddingRight?.let {
                    marginEnd = (resourceWidth * it.toInt()) / 100 - 4
                }
                var marginTop = pageMarginTop
                // While the title is turned on, the top keeps its default and paddingTop is
                // ignored.
                if (!isTurnOn) baseInfo.paddingTop?.let {
                    marginTop = (resourceHeight * it.toInt()) / 100 - 4
                }
                var marginBottom2 = pageMarginBottom
                baseInfo.paddingBottom?.let {
                    marginBottom2 = (resourceHeight * it.toInt()) / 100 - 4
                }
                itemView.setPadding(marginBottom, marginTop, marginEnd, marginBottom2)
            } else {
                itemView.setPadding(pageMarginLeft, pageMarginTop, pageMarginRight, pageMarginBottom)
            }
        }

        footerText.setTextColor(ThemeColorManager.getInstance()
                .getLinkColor(ResourcesCompat.getColor(itemView.context.resources, ColorRes2.cms_color_regularBlue, null))
        )
        val linkColor = ThemeColorManager.getInstance().getLinkColor(
                itemView.context.resources.getColor(ColorRes2.cms_color_regularBlue))
        // tint the footer arrow icons with the link color
        for (drawable: Drawable? in footerText.compoundDrawables) {
            // Null entries are sides with no drawable.
            if (drawable != null) {
                DrawableCompat.setTint(drawable, linkColor)
            }
        }

        // The adapter is refilled with the item and its promotion list on every bind, then
        // reattached, and the indicator is bound to the pager.
        adapter.setCmsPromotionList(data, data.activity.cmsPromotionList)
        promotionPager.adapter = adapter
        indicator.attachToViewPager(promotionPager, false)
        // Footer taps go through ViewHolderClickListener type 0, which calls
        // listener.onPromotionFooterClick with this item.
        footerLayout.setOnClickListener(ViewHolderClickListener(this, data, 0))
    }
}
