/*
 * Checks that the regular-order instruction screen and the member's regular-order web page open
 * from their entry points, against the shop server the base test class provides. Each test starts
 * the manifest providers and connects to the internet before any navigation, since the screens
 * load from that server. A route's start is only recorded on the starting context's shadow, so
 * each test reads the recorded intent and builds that activity itself. The first test reuses one
 * host activity for the instruction route and then, after logging in, for the notification's
 * route; the second test goes through a product page.
 */
package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.navi.NyNaviInfoClassifier
import app.router.routes.ContentRedirectRoutes
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.NotifyMessage
import com.torlanix.product.instruction.RegularOrderInstructionFragment
import com.torlanix.web.RegularOrderFragment
import com.torlanix.web.WebViewContentActivity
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
import shopserver.ShopServer
import app.router.routes.ProductPageRoutes
import com.torlanix.product.ProductPageActivity

/**
 * Job 25: the sale page's "what is a regular order" link (MultiActionClickListener) opens the regular-order
 * instructions; a regular-order notification opens the member's regular orders,
 * the shop's web page.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class RegularOrderTest : ShopServerTest() {
    /**
     * Walks depth-first, yielding a view before its children in child order; the sequence is lazy,
     * so any() and firstOrNull() stop at the first match.
     */
    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    @Test
    fun instructionLinkAndNotificationOpenTheRegularOrderPages() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        ContentRedirectRoutes.buildRoute("com.torlanix.base.router.args.RegularOrderInstructionFragment").navigateWithCallback(host, null)
        // Runs the main looper's posted tasks so the route's activity start has happened before
        // nextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(host).nextStartedActivity
        assertNotNull("the instruction link opens a screen", open)
        val instructions = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        // Idles again so the holder's fragment transaction is committed before findFragmentById
        // looks in content_frame.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(instructions.supportFragmentManager.findFragmentById(R.id.content_frame) as? RegularOrderInstructionFragment)
        val title = app.getString(R.string.product_regular_order_instruction_title)
        // isShown keeps only texts whose view and every ancestor are visible, so a hidden copy of
        // the title does not count.
        assertTrue("the screen is titled $title", views(instructions.window.decorView).any { it is TextView && it.isShown && it.text.toString() == title })

        // A tapped "regular order" notification (NyNaviInfoClassifier, RegularOrderNotifyDeterminer) opens the member's
        // regular orders, as a logged-in member (the login's AUTH cookie).
        logInMember(app)
        // Only TargetType is set on the message, so the classifier chooses the route from that
        // field alone; the !! fails the test if it gives no route.
        NyNaviInfoClassifier().toRoute(NotifyMessage().apply { TargetType = "RegularOrder" })!!.navigate(host)
        // Waits, up to the given limit, for the host's next started activity, since this route may
        // start it later rather than at once.
        val list = awaitStartedActivity(host, 10_000)
        assertNotNull("the notification opens a screen", list)
        assertEquals(WebViewContentActivity::class.java.name, list!!.component!!.className)
        val orders = Robolectric.buildActivity(WebViewContentActivity::class.java, list).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(orders.supportFragmentManager.fragments.firstOrNull { it is RegularOrderFragment })
        // Takes the first WebView in depth-first order; the expected URL below assumes it is the
        // regular-order page's.
        val webView = views(orders.window.decorView).filterIsInstance<WebView>().firstOrNull()
        assertNotNull("the regular orders are a web page", webView)
        val url = shadowOf(webView!!).lastLoadedUrl
        // An exact match: the host, port and shop id must all agree, and any extra query parameter
        // fails it.
        assertEquals("https://${ShopServer.HOST}:${ShopServer.PORT}/V2/RegularOrder/index?shopId=${ConfigManager.getShopId()}", url)
    }

    /** A regular-order product's page (1005, GameBall) shows the "regular order instruction" link; a tap opens the instructions. */
    @Test
    fun regularOrderProductShowsTheInstructionLinkThatOpensTheInstructions() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // Navigated from the application context, so the start is recorded on the app's shadow
        // rather than on an activity's.
        ProductPageRoutes.productPageRoute(1005).navigate(app, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // shownOnly restricts the search to visible text, so the link counts only if the product
        // page actually displays it.
        val link = awaitText(page.window.decorView, app.getString(R.string.product_regular_order_instruction_title), shownOnly = true)
        assertNotNull("the regular-order product shows the instruction link", link)
        link!!.performClick()
        val open = awaitStartedActivity(page)
        // The instructions open in the same holder activity as the route in the first test, and
        // the fragment check below confirms it.
        assertEquals(ContentFragmentHolderActivity::class.java.name, open!!.component!!.className)
        val instructions = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(instructions.supportFragmentManager.findFragmentById(R.id.content_frame) as? RegularOrderInstructionFragment)
        assertNotNull("the instructions explain regular orders", findText(instructions.window.decorView, app.getString(R.string.product_regular_order_description_v2), shownOnly = true))
    }
}
