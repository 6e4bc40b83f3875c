package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.jsbridge.TpdJsBridge
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.SelraRelWebArgs
import com.torlanix.web.nywebview.selrarel.SelraRelWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Job 58: the sale-page web screen (opened by the add-to-cart route, as AddToCartView opens it) exposes the app's
 * JS bridge as window.android; the page's call android.triggerApp('{"eventType":"ShowToast",...}') shows the toast.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class WebJsBridgeTest : ShopServerTest() {
    @Test
    fun pageJsCallThroughTheBridgeShowsTheToast() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        RouteMetaFactory.selraRelWebRoute(SelraRelWebArgs("1001", "", "addToCart", "", null)).navigateWithCallback(app, null)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SelraRelWebActivity::class.java.name, next!!.component!!.className)
        // The page's loading spinner animates forever: frames run only as the test moves the clock on (idleFor).
        ShadowChoreographer.setPaused(true)
        val page = Robolectric.buildActivity(SelraRelWebActivity::class.java, next).setup().get()
        var webView: WebView? = null
        for (frame in 1..100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            webView = findWebView(page.window.decorView)
            if (webView != null && shadowOf(webView).lastLoadedUrl != null) break
        }
        assertNotNull("no web view", webView)
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.contains("/V2/ProductToCart?") && url.contains("salePageId=1001") && url.contains("action=addToCart"))

        // What the page's script reaches as window.android.
        val bridge = shadowOf(webView).getJavascriptInterface("android") as TpdJsBridge
        bridge.triggerApp("""{"eventType":"ShowToast","data":{"toastType":"success","message":"Added to cart"}}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast())
    }
}
