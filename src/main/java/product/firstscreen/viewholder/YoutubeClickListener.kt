/*
 * Logs a YouTube click event and opens the in-app player for the video in the product's short
 * description, or in its description when the short one is null.
 */
package product.firstscreen.viewholder

import android.view.View
import analytics.AnalyticsTracker
import app.location.YouTubeUrl
import app.productdisplay.ProductDetailInfo
import app.promotion.StringRes2
import com.torlanix.utils.AppNavigator
import product.firstscreen.adapter.ReviewListener

class YoutubeClickListener(
    private val owner: ProductPagerViewHolder, private val data: ProductDetailInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.itemCallback?.let { listener ->
            val url = (data.shortDescription ?: data.description)!!
            with((listener as ReviewListener).fragment) {
                val activity = activity ?: return@with
                AnalyticsTracker.logGaEvent(
                    getString(StringRes2.ga_category_product_page),
                    getString(StringRes2.ga_action_product_page_click_youtube)
                )

                val youtubeId = YouTubeUrl(url).videoId
                // A URL with no parsable video id is dropped silently, after the event has been
                // logged.
                if (youtubeId != null) {
                    AppNavigator.openYoutubePlayer(activity, youtubeId)
                }
            }
        }
    }
}
