/*
 * Shares a screen as a short link: it builds link parameters from the screen URL, creates the
 * short link, and shares it with the screen description from the activity.
 */
package app.actions

import app.rx.ErrorHandler
import app.share.ShareContent
import com.quasatra.app.androiduicore.presentation.navigation.ScreenInfo
import com.torlanix.quasatra.QuasaTraActivity
import dynamiclink2.DynamicLinkParameters
import dynamiclink2.ShortLinkCreator

suspend fun shareCoroutine(
    activity: QuasaTraActivity,
    screenInfo: ScreenInfo,
    reportErrors: Boolean,
    onComplete: (Boolean) -> Unit,
) {
    try {
        val url = screenInfo.url
        val params = DynamicLinkParameters(
            targetUrl = url,
        )
        val shortLink = ShortLinkCreator.createShortLink(params)
        val content = ShareContent.ShareContentBuilder()
            .apply {
                subject = screenInfo.description
                body = shortLink
            }
            .build()
        content.share(activity)
    } catch (t: Throwable) {
        // Failures are reported only when reportErrors is true; otherwise they are dropped.
        if (reportErrors) {
            ErrorHandler.handleError(t)
        }
    } finally {
        // onComplete runs on every path and always receives false, whether sharing succeeded or
        // failed.
        onComplete(false)
    }
}
