/*
 * Robolectric tests of the shop information screen against the test shop server. Each test starts
 * the manifest providers, connects, and navigates from a plain Activity to
 * ShopInformationDestination. It then builds the ContentFragmentHolderActivity from the intent
 * that navigation started. The first test polls the fragment tree until a
 * ShopInformationWebFragment has a view, checks the summary HTML in its WebView and the supplier
 * line, then taps the WebView and builds the ShopInformationWebActivity that starts. The second
 * test forces ConfigManager's customer service flag on by reflection for its run, opens the
 * Customer Service tab, and checks the service rows and the question form route.
 */
package com.torlanix

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewConfiguration
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation5.NavigationDestination
import com.torlanix.base.config.ConfigManager
import com.torlanix.shopinformation.ShopInformationWebFragment
import com.torlanix.web.ShopInformationWebActivity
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
import java.time.Duration

/** The texts of the shown text views in [view]'s tree. */
/**
 * Job 50: the side menu's shop information page shows the shop server's summary and supplier; a tap on the
 * summary opens it in full in ShopInformationWebActivity.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class ShopInformationTest : ShopServerTest() {
    private val summary = "<p>Test Shop sells tea and tea ware since 1999.</p>" // data/rest/shop-information.json

    /**
     * Lists this fragment followed by every fragment nested under it, depth first, so a fragment
     * inside a tab's child manager is found as well as the top-level ones.
     */
    private fun Fragment.withChildren(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }

    @Test
    fun shopInformationShowsTheSummaryAndATapOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A plain set-up Activity serves only as the context that navigate starts the shop
        // information screen from.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavigationDestination.ShopInformationDestination.action().navigate(caller)
        // nextStartedActivity takes the intent that the navigation recorded on the application,
        // and the screen is built from that intent.
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // The intro tab comes after the shop's reply, on other threads.
        fun intro() = (screen as FragmentActivity).supportFragmentManager.fragments.flatMap { it.withChildren() }
            .filterIsInstance<ShopInformationWebFragment>().firstOrNull { it.view != null }
        // Waits up to 20 seconds; if the fragment never gets a view, intro() stays null and the !!
        // below fails the test.
        val end = System.currentTimeMillis() + 20_000
        while (intro() == null && System.currentTimeMillis() < end) {
            // Advancing the main looper's clock by 100 ms runs the posted and delayed work, while
            // the real 50 ms sleep gives the reply threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val webView = intro()!!.requireView().findViewById<WebView>(R.id.shop_info_webview)!!
        // The WebView's shadow keeps the data of the last loadDataWithBaseURL call, so the HTML is
        // compared as loaded, without any rendering.
        assertEquals(summary, shadowOf(webView).lastLoadDataWithBaseURL.data)
        assertTrue(app.getString(R.string.shop_info_supplier_name, "Test Shop Co., Ltd.") in texts(screen.window.decorView))

        // A tap on the summary.
        val now = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the same point (10, 10) make a single tap, with no
        // movement between them.
        webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        webView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // Idling past the double-tap timeout plus 100 ms lets delayed callbacks inside that window
        // run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100L))
        // Null here means the tap started no activity.
        val full = shadowOf(app).nextStartedActivity
        assertNotNull(full)
        assertEquals(ShopInformationWebActivity::class.java.name, full.component!!.className)
        val page = Robolectric.buildActivity(ShopInformationWebActivity::class.java, full).setup().get()
        // The full page must load the same summary HTML as the tab did.
        assertEquals(summary, shadowOf(page.webView!!).lastLoadDataWithBaseURL.data)
        assertTrue(app.getString(R.string.shop_information) in texts(page.window.decorView))
    }

    @Test
    fun customerServiceTabListsTheShopsServicesAndItsMessageRowOpensTheQuestionForm() {
        // This shop turns its customer service tab on (info.json's hasShopCustomerServiceTab, which ConfigManager reads once).
        val tabOn = ConfigManager.customerServiceEnabled
        // Reads the private backing field of the flag object so the test can set its value
        // directly.
        val value = tabOn.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        // Turns the tab on before the screen is built, so the screen reads it as on.
        value.set(tabOn, true)
        try {
            val app = RuntimeEnvironment.getApplication()
            startManifestProviders()
            connectToInternet(app)
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            NavigationDestination.ShopInformationDestination.action().navigate(caller)
            val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            (awaitText(screen.window.decorView, "Customer Service", shownOnly = true)!!.parent as View).performClick()

            // data/rest/shop-information.json: a phone line with its extension and a service counter.
            assertNotNull(awaitText(screen.window.decorView, "Ext. 123", shownOnly = true))
            // findText, not awaitText, is enough here, because the awaited extension row means the
            // service list has already been drawn.
            assertNotNull(findText(screen.window.decorView, "Counter: 1F Main Hall", shownOnly = true))
            (findText(screen.window.decorView, "Send us a message", shownOnly = true)!!.parent as View).performClick()
            // Runs the navigation that the click posted, so the started intent is recorded before
            // it is read.
            shadowOf(Looper.getMainLooper()).idle()
            // The question form is reached by the route name carried in the targetName extra, not
            // by an activity class.
            assertEquals("com.torlanix.base.router.args.QuestionInsert", shadowOf(app).nextStartedActivity.getStringExtra("targetName"))
        } finally {
            // Runs whether the test passes or fails, setting the flag back to false for later
            // tests in the same process.
            value.set(tabOn, false)
        }
    }
}
