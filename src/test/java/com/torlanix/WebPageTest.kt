package com.torlanix

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api2.GsonHolder
import app.route.login.AppRoutes
import app.routing.RouteMetaFactory
import app.routing.webViewContentActivityRoute
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.product.ProductPageActivity
import com.torlanix.web.QuestionInsertFragment
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.utils.AppNavigator
import com.torlanix.web.ShoppingGuideFragment
import com.torlanix.web.FamilyWebViewWithControlsFragment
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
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

    /** Job 51: a shop link inside a web page (a product) opens its screen, through the app's URL router. */
    @Test
    fun shopLinkInsideTheWebPageOpensItsScreen() {
        AppNavigator.openWebUrl(caller, GsonHolder.getStoreCreditUrl(), false)
        val web = openedPage().webView!!
        // A tap on the page's link to sale page 8101: the page's WebViewClient takes it over.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "$shop/SalePage/Index/8101"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ProductPageActivity::class.java.name, shadowOf(app).nextStartedActivity!!.component!!.className)
    }

    /** Job 49: a member's "question" item of the member zone opens the shop's new-question form. */
    @Test
    fun memberZoneQuestionOpensTheQuestionForm() {
        logInMember(app)
        // What BrivaNorActionHandler does for MemberMenuItem.Question (the route that QuestionInsertUrlDeterminer also opens).
        RouteMetaFactory.fromBundle(QuestionInsertFragmentArgs().toBundle(), "com.torlanix.base.router.args.QuestionInsert").navigate(caller, null)
        val next = shadowOf(app).nextStartedActivity!!
        assertEquals(ContentFragmentHolderActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, next).setup().get()
        val page = screen.supportFragmentManager.findFragmentById(R.id.content_frame) as QuestionInsertFragment
        assertEquals("$shop/Question/QuestionInsert/0", shadowOf(page.webView!!).lastLoadedUrl)
        logOutMember()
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

    /** Job 51: the member zone's group link on a FAMILY shop opens its web page; a WhatsApp link there, with no WhatsApp, says so. */
    @Test
    fun familyPageWhatsAppLinkWithoutTheAppSaysItIsNotInstalled() {
        ShadowChoreographer.setPaused(true) // the page's loading animation runs only as the clock moves
        // What BrivaNorActionHandler does for a FAMILY shop's group link.
        AppNavigator.buildContentRedirect(FamilyWebViewWithControlsFragment::class.java,
            Bundle().apply { putString("com.torlanix.extra.url", "$shop/V2/CustomLinkRelay?url=x") }).navigate(caller)
        val web = openedPage().webView!!
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "whatsapp://send?text=hi"))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertEquals(listOf("Notice", "WhatsApp is not installed on this device.", "OK"), dialog)
    }
}
