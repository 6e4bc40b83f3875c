/*
 * Prepares a web view controller for one page. It clears cookies, sets the cloud-environment
 * cookie, registers tracking, favorite and cookie message receivers, adds a URL overrider, and
 * then loads the URL. Loading comes last, so every receiver and the overrider are in place before
 * the page starts.
 */
package quasatra

import talvirel.EntityStore
import app.analytics.TrackingHelper
import app.location.FavoriteStore
import tracking.AddToCartReceiver
import tracking.PageViewReceiver
import tracking.SelectContentReceiver
import tracking.ViewItemListReceiver
import tracking2.PermissionReceiver
import tracking2.RefundTrackingReceiver
import pageevent.PageEventListener
import app.webview.triggerapp.CloudCookieReceiver
import app.webview.triggerapp.AddToCartReceiver as ExternalLinkReceiver
import app.webview.triggerapp.FavoriteReceiver
import app.webview5.CookieStore
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.config.ConfigManager
import webviewmodel.WebViewModel

object WebViewSetup {

    /**
     * An environment value other than the three matched cases leaves design_cloud_env_name unset
     * after the clear.
     */
    fun setupController(
        hostActivity: NyBaseActionBarActivity,
        controller: WebViewModel,
        cookieProcessor: CookieStore,
        url: String,
    ) {
        // Clear all cookies first
        cookieProcessor.clear()

        // Set design_cloud_env_name cookie based on provider
        when (ConfigManager.getCloudServerEnv()) {
            "AWS" -> CookieStore.setCookie(cookieProcessor, "design_cloud_env_name", "aws")
            "GCP" -> CookieStore.setCookie(cookieProcessor, "design_cloud_env_name", "gcp")
            "KERNEL_DEFAULT" -> CookieStore.setCookie(cookieProcessor, "design_cloud_env_name", "")
        }

        // Only PageViewReceiver takes the tracking helper; the other receivers get the activity or
        // nothing.
        val trackingHelper = TrackingHelper(EntityStore(hostActivity))
        controller.registerReceivers(
            listOf(
                PageViewReceiver(trackingHelper),
                SelectContentReceiver(),
                ViewItemListReceiver(),
                AddToCartReceiver(hostActivity),
                RefundTrackingReceiver(hostActivity),
                PermissionReceiver(),
            ),
        )

        // One FavoriteStore instance is passed to both the favorite and cloud-cookie receivers.
        val favoriteStore = FavoriteStore(hostActivity)
        controller.registerReceivers(
            listOf(
                FavoriteReceiver(favoriteStore),
                CloudCookieReceiver(favoriteStore),
                ExternalLinkReceiver(),
            ),
        )

        // Added before loadUrl, so the overrider already sees the first navigation.
        controller.addUrlOverrider(PageEventListener(hostActivity))
        controller.loadUrl(url)
    }
}
