package com.torlanix

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.navi.NyNaviInfoClassifier
import com.torlanix.activity.ActivityDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/**
 * Job 16: a link to a marketing event on the shop's site (resolved by the app's URL router, as web
 * pages, pushes and CMS links are) opens the event page, which fetches the event from the shop
 * server, shows its name and loads the event's page in the web view.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class ActivityDetailTest : ShopServerTest() {
    private fun hasText(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { hasText(view.getChildAt(it), text) })

    @Test
    fun eventLinkOpensTheEventPageWithTheServersPage() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        NyNaviInfoClassifier().resolveUrlRoute("https://localhost:8089/activity/7")!!.navigate(host)
        val next = shadowOf(host).nextStartedActivity
        assertNotNull(next)
        assertEquals(ActivityDetailActivity::class.java.name, next!!.component!!.className)

        val page = Robolectric.buildActivity(ActivityDetailActivity::class.java, next).setup().get()
        val webView = page.findViewById<WebView>(R.id.webview_wv)!!
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && shadowOf(webView).lastLoadedUrl == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // data/rest/activity-detail.json: event 7, "Summer Tea Festival", its page on the shop's site.
        assertEquals("https://localhost:8089/v2/activity/page/7", shadowOf(webView).lastLoadedUrl)
        assertEquals(true, hasText(page.window.decorView, "Summer Tea Festival"))
    }
}
