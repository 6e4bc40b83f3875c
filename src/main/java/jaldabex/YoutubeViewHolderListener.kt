package jaldabex

import adapter.ItemListener
import analytics.AnalyticsTracker
import app.location.YouTubeUrl
import app.promotion.StringRes2
import com.torlanix.product.secondscreen.JaldaBexFragment
import com.torlanix.utils.AppNavigator
import product.preview.ProductYoutubeItem

/**
 * A tap on the second screen's YouTube row logs the click and plays the video in the app's player.
 */
class YoutubeViewHolderListener(private val fragment: JaldaBexFragment) : ItemListener<ProductYoutubeItem> {
    override fun onItemEvent(uniqueId: Int, data: ProductYoutubeItem) {
        // A fragment no longer attached to an activity ignores the tap.
        val activity = fragment.activity ?: return
        AnalyticsTracker.logGaEvent(
            activity.getString(StringRes2.ga_category_product_page),
            activity.getString(StringRes2.ga_action_product_page_click_youtube)
        )
        // A link with no recognizable video id opens nothing.
        val videoId = YouTubeUrl(data.url).videoId ?: return
        AppNavigator.openYoutubePlayer(activity, videoId)
    }
}
