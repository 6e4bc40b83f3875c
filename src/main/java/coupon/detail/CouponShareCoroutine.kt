/*
 * Builds a short dynamic link for a coupon and hands it to the share step on the main thread. The
 * link parameters carry the share title plus analytics tags, and the last tag embeds the coupon
 * id. An exception or a null result from link creation ends the call silently, and exceptions
 * thrown while sharing are swallowed as well.
 */
package coupon.detail

import android.content.Context
import app.promotion.StringRes2
import dynamiclink2.AnalyticsInfo
import dynamiclink2.DynamicLinkParameters
import dynamiclink2.ShortLinkCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CouponShareCoroutine(
    private val shareTitle: String,
    private val appContext: Context,
    private val couponId: Int,
    private val presenter: CouponDetailPresenter,
    private val shareSource: String,
) {
    suspend operator fun invoke() {
        val context = appContext

        // Create a short link for sharing the coupon
        val shortLink = try {
            // Example: for coupon 42, the third analytics value is the fa_coupon_detail string
            // followed by "[-42]".
            val dynamicLinkParams = DynamicLinkParameters(
                shareTitle,
                AnalyticsInfo(
                    context.getString(StringRes2.fa_utm_app_sharing),
                    context.getString(StringRes2.fa_utm_cpc),
                    "${context.getString(StringRes2.fa_coupon_detail)}[-$couponId]",
                ),
            )

            ShortLinkCreator.createShortLink(dynamicLinkParams)
        } catch (e: Exception) {
            null
        } ?: return // Abort if link creation fails

        // Share on the main thread; failures are ignored
        try {
            withContext(Dispatchers.Main) {
                CouponShareTrackingCoroutine(
                    presenter,
                    shareSource,
                    shortLink,
                    context,
                ).invoke()
            }
        } catch (e: Exception) {
        }
    }
}
