package com.torlanix

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api2.GsonHolder
import app.route.login.AppRoutes
import app.routing.webViewContentActivityRoute
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.utils.AppNavigator
import com.torlanix.web.ShoppingGuideFragment
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import shopserver.ShopServer

/** The texts of the shown text views in [view]'s tree. */
/** Jobs 51 and 49: shop pages that the app shows in its web page screen (WebViewContentActivity). */
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [PageLoadingWebView::class])
@RunWith(RobolectricTestRunner::class)
class WebPageTest : ShopServerTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val shop = "https://${ShopServer.HOST}:${ShopServer.PORT}"
    private lateinit var caller: Activity // the screen the page is opened from

    @Before
    fun start() {
        startManifestProviders()
        connectToInternet(app)
        caller = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** Builds the web page screen the app has just started and returns its page fragment. */
    private fun openedPage(): WebViewWithControlsFragment {
        val next = shadowOf(app).nextStartedActivity!!
        assertEquals(WebViewContentActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(WebViewContentActivity::class.java, next).setup().get()
        return screen.supportFragmentManager.findFragmentById(R.id.content_frame) as WebViewWithControlsFragment
    }

    /** Job 51: a shop link (the member zone's store credit) opens in the in-app web page, which loads it to the end. */
    @Test
    fun shopLinkOpensInTheWebPage() {
        AppNavigator.openWebUrl(caller, GsonHolder.getStoreCreditUrl(), false)
        val page = openedPage()
        assertEquals("$shop/V2/StoreCredit/Index?shopId=1", shadowOf(page.webView!!).lastLoadedUrl)
    }

    /** Job 49: a member's "Shop Q&A" item of the member zone opens the shop's shopping guide / Q&A page. */
    @Test
    fun memberZoneShopQaOpensTheShoppingGuide() {
        // A member's session: the auth cookie that a login leaves (AuthCookieInterceptor stores it from the server's reply).
        logInMember(app)
        // What BrivaNorActionHandler does for MemberMenuItem.ShopQA (the same route as QuestionUrlDeterminer's).
        AppRoutes.webViewContentActivityRoute(WebActivityArgs("com.torlanix.base.router.args.ShoppingGuideFragment")).navigate(caller)
        val page = openedPage()
        assertEquals(ShoppingGuideFragment::class.java, page.javaClass)
        assertEquals("$shop/shop/introduce/1?t=2", shadowOf(page.webView!!).lastLoadedUrl)
        assertTrue(app.getString(R.string.shop_information_shopping) in texts(page.requireActivity().window.decorView))
    }
}
