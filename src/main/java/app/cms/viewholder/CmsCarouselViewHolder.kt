/*
 * Binds a CMS header item into an auto-scrolling banner pager with a page indicator. bind unpacks
 * the banner list and picks a layout mode from the app config. It sizes every page to the tallest
 * banner scaled to the available width. It then builds a BannerPagerAdapter, hands it to the pager
 * and attaches the indicator, and banner clicks go to the handler passed into the constructor.
 */
package app.cms.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.cms.CmsAdapter
import app.cms.adapter.BannerPagerAdapter
import app.cms.data.HeaderAItem
import app.image.lazyFindView
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.startup3.AppConfigAccessor
import app.startup3.R
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager

class CmsCarouselViewHolder(
    itemView: View,
    onCmsItemClickListener: CmsAdapter.BannerClickHandler
) : CmsViewHolder<Any?>(itemView) {

    /**
     * Stored as a BannerClickListener and given unchanged to every BannerPagerAdapter that bind
     * builds.
     */
    private val onItemClickListener: CmsAdapter.BannerClickListener = onCmsItemClickListener

    private val carouselView by lazyFindView<InfiniteAutoScrollViewPager>(
        R.id.cms_item_view_carousel_view,
        itemView
    )
    private val indicatorView by lazyFindView<OverflowIndicator>(
        R.id.cms_item_view_carousel_indicator,
        itemView
    )
    private val backgroundView by lazyFindView<View>(
        R.id.cms_item_view_background,
        itemView
    )

    override fun bind(data: Any?) {
        val header = data as HeaderAItem?
        val carouselData = header?.data ?: return
        val banners: List<CmsBannerMaterial>? = carouselData.list
        if (banners != null) {
            val viewWidth = itemView.resources.displayMetrics.widthPixels
            val config = AppConfigAccessor.getConfigSetting(ConfigManager)

            val margin: Int
            val roundCorner: Int
            var layoutWidth: Int
            // RoundCorner mode insets the pager by 10 dp at the sides and 6 dp top and bottom,
            // shows a theme-coloured background behind it and rounds the pages. Any other value
            // uses the full screen width with square corners.
            if (config.cmsHeaderALayoutType.equals("RoundCorner", ignoreCase = true)) {
                margin = ViewDimens.dpToPx(itemView, 10.0f)
                val verticalMargin = ViewDimens.dpToPx(itemView, 6.0f)

                val layoutParams = carouselView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(margin, verticalMargin, margin, verticalMargin)

                backgroundView.visibility = View.VISIBLE
                val themeColor = ThemeColorManager.getInstance().getMainThemeColorRes(
                    ThemeColors.getNaviBgColor(),
                    app.resource.ids.R.color.default_main_theme_color
                )
                backgroundView.setBackgroundColor(themeColor)

                // Example: with the margin at 30 px on a 1080 px wide screen, pages are 1020 px
                // wide.
                layoutWidth = viewWidth - 2 * margin
                roundCorner = 30
            } else {
                layoutWidth = viewWidth
                roundCorner = 0
            }

            var maxItemHeight = 0
            // A banner with no image height gets 57% of the width. One with a height but no
            // positive width uses the raw height, and otherwise the image ratio is scaled to the
            // width. At width 1020, a 1200x600 banner gives 510 and a banner without a height
            // gives 581, so every page is 581 high.
            for (banner in banners) {
                val itemHeight = if (banner.imgHeight == 0) {
                    (layoutWidth * 0.57).toInt()
                } else {
                    val bannerHeight = banner.imgHeight
                    val bannerWidth = banner.imgWidth
                    if (bannerWidth <= 0) {
                        bannerHeight
                    } else {
                        (layoutWidth * (bannerHeight.toDouble() / bannerWidth)).toInt()
                    }
                }
                maxItemHeight = maxOf(itemHeight, maxItemHeight)
            }

            val context = itemView.context
            val pagerAdapter = BannerPagerAdapter().apply {
                this.context = context
                itemHeight = maxItemHeight
                materials = banners
                cornerRadius = roundCorner
                itemClickListener = onItemClickListener
            }

            // The delay is changed only for a positive timer in seconds, so 3.5 becomes 3500 ms;
            // otherwise the pager keeps its current delay.
            if (ConfigManager.getRemoteConfig().cmsAutoRotateTimer > 0.0f) {
                val timerMs = (ConfigManager.getRemoteConfig().cmsAutoRotateTimer * 1000).toInt()
                carouselView.setAutoScrollDelayMillis(timerMs)
            }

            carouselView.setIsShowTransform(false)
            carouselView.setViewHeight(maxItemHeight)
            carouselView.setAdapter(pagerAdapter)
            // The indicator is attached after setAdapter, so it follows the pager with its new
            // pages.
            indicatorView.attachToViewPager(carouselView, true)
        }
    }
}
