package com.torlanix

import android.app.Activity
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.router.routes.WebRoutes
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.brivanor.v2.level.MemberLevelDescriptionFragment
import com.torlanix.brivanor.v3.level.MemberLevelWebFragment
import com.torlanix.utils.CookieUtils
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import shopserver.ShopServer

/** Job 36: the member zone's tier entry opens the shop's member level page; its question button opens the level description. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [PageLoadingWebView::class])
@RunWith(RobolectricTestRunner::class)
class MemberLevelTest : ShopServerTest() {
    @Test
    fun memberLevelEntryOpensTheLevelPageAndItsQuestionButtonTheDescription() {
        val app = RuntimeEnvironment.getApplication()
        val shop = "https://${ShopServer.HOST}:${ShopServer.PORT}"
        startManifestProviders()
        connectToInternet(app)
        // A logged-in member: the auth cookie stored as the app's AuthCookieInterceptor stores it after login.
        logInMember(app)
        CookieUtils.refreshCookieHeader(app)

        // What the member zone does for its member card (tier) description entry (BrivaNorActionHandler,
        // MemberMenuItem.CrmShopMemberCardDescription -> BrivaNorFragmentV3.openMemberLevelWebPage): the web page screen hosts the level page.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebRoutes.fragmentRoute(bundleOf("targetUrl" to null), "com.torlanix.base.router.args.MemberLevelWebFragment").navigate(caller)
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(app).nextStartedActivity
        assertNotNull("the member level route starts an activity", open)
        assertEquals(WebViewContentActivity::class.java.name, open.component!!.className)

        // The level page: the shop's member level web page (no target URL: the level description of this shop).
        val screen = Robolectric.buildActivity(WebViewContentActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.findFragmentById(R.id.content_frame)
        assertEquals(MemberLevelWebFragment::class.java, page!!.javaClass)
        assertEquals("$shop/V2/VipMember/LevelDescription/?shopId=1", shadowOf(findWebView(page.requireView())!!).lastLoadedUrl)

        // The page's question button opens the member level description.
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)!!
        val question = toolbar.menu.findItem(R.id.action_question)
        assertTrue("the level page shows its question button", question!!.isVisible)
        question.actionView!!.performClick()
        val next = awaitStartedActivity(screen, 5_000)
        assertNotNull("the question button opens a screen", next)
        assertEquals(ContentFragmentHolderActivity::class.java.name, next!!.component!!.className)
        assertEquals(MemberLevelDescriptionFragment::class.java.name, next.getStringExtra("targetName"))

        // The description screen loads the shop's member tier description page.
        val description = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val descriptionPage = description.supportFragmentManager.findFragmentById(R.id.content_frame)
        assertEquals(MemberLevelDescriptionFragment::class.java, descriptionPage!!.javaClass)
        assertEquals("$shop/V2/CRMShopMemberCard/Description", shadowOf(findWebView(descriptionPage.requireView())!!).lastLoadedUrl)
    }
}
