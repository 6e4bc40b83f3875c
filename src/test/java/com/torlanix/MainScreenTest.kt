/*
 * Drives the app under Robolectric from its welcome activity into the main activity, with a local
 * shop server answering each request, and checks what the home page shows and what taps and
 * dialogs do. Most tests go through openMainScreen, which wraps the server's dispatcher with the
 * test's own answer function and puts the original dispatcher back afterwards. The answer function
 * gets the URL joined with the request body, so a test can match an operation name that only
 * appears in a GraphQL body. The screen's content arrives after replies handled on other threads,
 * so tests wait through runUntil, awaitText or an explicit polling loop before asserting.
 */
package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findFragment
import androidx.viewpager.widget.ViewPager
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.cms.ShopHomePageFragmentV4
import com.torlanix.product.ProductPageActivity
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.views.NyBottomNavigationView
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
import org.robolectric.shadows.ShadowAlertDialog
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import shopserver.ShopServer
import java.time.Duration

/** Jobs 2, 4 and 7: with the shop's backend there, the welcome page fetches the start-up data and opens the main screen, whose home page shows the shop's home data above the bottom bar. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : ShopServerTest() {
    @Test
    fun startUpDataOpensTheMainScreenWithTheHomePage() {
        val app = RuntimeEnvironment.getApplication()
        // The app is prepared before the welcome activity is built, because setup() runs its
        // create, start and resume in one call.
        startManifestProviders()
        connectToInternet(app)
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()

        // The intent that the welcome page starts is also the one MainActivity is built from
        // below, so the main screen gets the same extras.
        val next = awaitStartedActivity(welcome)
        assertNotNull(next)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(welcome.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val home = main.supportFragmentManager.findFragmentById(R.id.content_frame) as ShopMainFragmentV2
        val items = main.findViewById<ViewGroup>(R.id.bottom_navigation_view_item_container)!!
        // The home page's tabs and the bar's icons come after the shop's replies, on other threads.
        val end = System.currentTimeMillis() + 20_000
        // Polls for up to 20 seconds until the bar has item views and some child fragment of the
        // home has a view. Each pass advances the main looper by 100 ms and then sleeps 50 ms of
        // real time so that background threads can post their results. When the deadline passes,
        // the loop simply ends and the assertions below fail.
        while (System.currentTimeMillis() < end &&
            (items.childCount == 0 || home.childFragmentManager.fragments.none { it.view != null })
        ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // The theme home (the shop's CMS state is off): its hot-sale block (graphql/HotSaleRankingList.json) and
        // recommended sale pages (rest/recommend-salepages.json), laid out on a phone screen above the bar.
        val bar = main.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)!!
        val hotSale = awaitText(main.window.decorView, "Linen Shirt", shownOnly = true)
        val recommended = awaitText(main.window.decorView, "Bamboo Picnic Basket", shownOnly = true)
        printScreen(main)
        assertNotNull("the home page shows the shop's hot sale", hotSale)
        assertNotNull("and its recommended sale pages", recommended)
        // getLocationInWindow fills the array as [x, y], so index 1 is the view's top edge in
        // window coordinates.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        // The row's bottom edge must not pass the bar's top edge. For example, a row at y 1500
        // with height 200 needs the bar to start at 1700 or lower.
        assertTrue("the home page's rows lie above the bar", top(recommended!!) + recommended.height <= top(bar))
        // The bar must be laid out with a height from 1 up to 959, which is under half of a
        // 1920-pixel screen height.
        assertTrue(bar.height in 1 until 1920 / 2)
        assertTrue(main.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)!!.isShown)
        assertTrue(items.childCount > 0)
        // A pager without an adapter counts as zero pages and fails this check.
        assertTrue((home.requireView().findViewById<ViewPager>(R.id.shop_main_pager)!!.adapter?.count ?: 0) > 0)
        assertTrue(home.childFragmentManager.fragments.first { it.view != null }.requireView().isShown)
    }

    @Test
    fun aShopWhoseHomeIsBuiltByTheCmsShowsItsCmsModules() {
        // This shop's CMS state is on (welcomeCompose's cmsState.state): the home tab is the CMS page, whose modules
        // come from graphql/GetCmsPageWithHeader.json (a HeaderA carousel and a ProductA module); the rest from the stand-in's files.
        openMainScreen({ asked, request, files -> files.dispatch(request).apply { if ("welcomeCompose" in asked) turnCmsOn() } }) { main ->
            val title = awaitText(main.window.decorView, "Autumn Arrivals", shownOnly = true)
            assertNotNull("the module's title", title)
            assertNotNull("the module's products", awaitText(main.window.decorView, "Wool Knit Scarf", shownOnly = true))
            // The header module's carousel heads the page, above the module.
            val header = main.findViewById<View>(R.id.cms_item_view_carousel_view)
            fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
            assertTrue("the header carousel is shown above the module", header != null && header.isShown && top(header) < top(title!!))
            // Some served request must name GetCmsPageWithHeader together with type=index, which
            // shows that the home page asked for the index CMS page.
            assertTrue(ShopServer.served.any { "GetCmsPageWithHeader" in it && "type=index" in it })
        }
    }

    @Test
    fun aTapOnACmsHomeProductBCardOpensItsProductPage() {
        // This shop's CMS home (cmsState on) holds one ProductB module (two-column grid cards) of two sale pages.
        openMainScreen({ asked, request, files ->
            if ("GetCmsPageWithHeader" in asked) MockResponse().setBody(
                """{"data":{"cmsTheme":{"__typename":"CmsTheme","imageRoutePath":"https://localhost:8089/images/","pageMetaData":null,"header":null,""" +
                    """"center":{"__typename":"CmsThemeSection","paging":null,"data":[{"__typename":"CmsThemeModule","id":"ProductB","moduleIndex":0,"moduleKey":"product-b-home",""" +
                    """"attributes":{"title":{"isTurnOn":true,"text":"Winter Picks","textStyle":{"heading":"h2","color":"#333333","align":"left"}}},"data":[""" +
                    """{"salePageId":6101,"title":"Birch Photo Frame","price":560,"picUrl":"//localhost:8089/images/6101.jpg","statusDef":"Normal"},""" +
                    """{"salePageId":6102,"title":"Felt Slippers","price":720,"picUrl":"//localhost:8089/images/6102.jpg","statusDef":"Normal"}]}]}}}}""")
            else files.dispatch(request).apply { if ("welcomeCompose" in asked) turnCmsOn() }
        }) { main ->
            var card: View = awaitText(main.window.decorView, "Felt Slippers", shownOnly = true)!!
            // Climbs from the text view to the nearest ancestor that has a click listener. If none
            // is found, the cast fails once the parent is no longer a View.
            while (!card.hasOnClickListeners()) card = card.parent as View
            card.performClick()
            // Runs the pending main-looper tasks so that the activity start triggered by the click
            // is recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity hands back the next intent started from main and removes it from
            // the queue. It returns null if no intent was started.
            val product = shadowOf(main).nextStartedActivity
            assertEquals(ProductPageActivity::class.java.name, product!!.component!!.className)
            // 6102 is the id of the second card in the reply above, so the intent belongs to the
            // card that was tapped and not the first one.
            assertEquals(6102, ProductPageActivityArgs.fromBundle(product.extras!!).salePageId)
        }
    }

    /** Issue 72, find 76: a pull-to-refresh of the CMS home replaces its recommended module's updater among the view's observers. */
    @Test
    fun aPullToRefreshReplacesTheRecommendedModulesUpdaterAmongTheHomesObservers() {
        // Counts the replies to GetCmsPageWithHeader. The first load makes it 1 and the refresh
        // makes it 2.
        var pages = 0
        openMainScreen({ url, request, files ->
            if ("GetCmsPageWithHeader" in url) MockResponse().setBody(
                """{"data":{"cmsTheme":{"__typename":"CmsTheme","imageRoutePath":"https://localhost:8089/images/","pageMetaData":null,"header":null,""" +
                    """"center":{"__typename":"CmsThemeSection","paging":null,"data":[{"__typename":"CmsThemeModule","id":"ProductA","moduleIndex":0,"moduleKey":"jooii-home",""" +
                    """"attributes":{"title":{"isTurnOn":true,"text":"Picked For You","textStyle":{"heading":"h2","color":"#333333","align":"left"}},""" +
                    """"productInfo":{"sourceType":"recommendationId","sourceId":"p2i","provider":"jooii","recommendationMaxCount":4}},"data":[]}]}}}}""").also { pages++ }
            else files.dispatch(request).apply { if ("welcomeCompose" in url) turnCmsOn() }
        }) { main ->
            val home = main.findViewById<app.cms.CmsView2>(R.id.cms_view_v2)!!
            // After the first load, the module's updater is the view's only observer.
            assertTrue("the home shows its module", runUntil { home.observers.size == 1 })
            home.findFragment<ShopHomePageFragmentV4>().onRefresh()
            assertTrue("the home loads again", runUntil { pages == 2 })
            // Gives an extra observer up to 2 seconds to appear. The result is ignored because the
            // expected outcome is that the condition stays false; the next assertion fails if an
            // extra observer did appear.
            runUntil(2_000) { home.observers.size > 1 }
            assertEquals("only the new updater observes the home", 1, home.observers.size)
        }
    }

    @Test
    fun theThemeHomesSectionsReadTheirTitlesAndARecommendedItemOpensItsProductPage() {
        // The theme home (CMS off): its recommended block from this shop's one recommended sale page.
        openMainScreen({ asked, request, files ->
            if ("GetRecommendTelreMex" in asked) MockResponse().setBody(
                """{"ReturnCode":"API0001","Message":"","Data":[{"SalePageId":5301,"Title":"Cast Iron Kettle","PicUrl":"//localhost:8089/images/5301.jpg","Price":2380,"SuggestPrice":2600}]}"""
            ) else files.dispatch(request)
        }) { main ->
            var item: View = awaitText(main.window.decorView, "Cast Iron Kettle", shownOnly = true)!!
            printScreen(main)
            assertNotNull(findText(main.window.decorView, "Hot sale ranking", shownOnly = true))
            assertNotNull(findText(main.window.decorView, "Recommended products", shownOnly = true))
            // Climbs to the nearest clickable ancestor, the same way the ProductB card is found
            // above.
            while (!item.hasOnClickListeners()) item = item.parent as View
            item.performClick()
            val product = shadowOf(main).nextStartedActivity
            assertEquals(ProductPageActivity::class.java.name, product!!.component!!.className)
            // 5301 is the only sale page in the recommended reply above, so the click opened that
            // item.
            assertEquals(5301, ProductPageActivityArgs.fromBundle(product.extras!!).salePageId)
        }
    }

    @Test
    fun announcementFromTheShopPopsUpOnTheMainScreen() {
        // This test's shop has one announcement (code 201): the announcement query gets it, the rest the stand-in's files.
        openMainScreen({ asked, request, files ->
            if ("AppAnnouncement" in asked) MockResponse().setBody(
                """{"data":{"welcomePage":{"__typename":"WelcomePage","appAnnouncementList":{"__typename":"AppAnnouncementList",""" +
                    """"actions":[{"__typename":"AppAnnouncement","code":"201","message":"Closed on Sunday","announcementId":7,"frequency":"Once"}]}}}}"""
            ) else files.dispatch(request)
        }) { main ->
            assertTrue("the announcement pops up", runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
            // The dialog's title must be the app's own announcement string, while its message
            // comes from the server's reply.
            val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
            assertEquals("Closed on Sunday", shadowOf(dialog).message.toString())
            assertEquals(main.getString(R.string.announcement_announce), shadowOf(dialog).title.toString())
        }
    }

    @Test
    fun aMembersForcedLogoutVersionPopsUpAndItsButtonLogsOut() {
        // This shop logs out the app's version (1.0.0); the rest from the stand-in's files.
        val app = RuntimeEnvironment.getApplication()
        // The finally block runs logOutMember even when an assertion or the screen setup throws.
        try {
            openMainScreen({ asked, request, files ->
                files.dispatch(request).apply {
                    // Reading the body consumes it, so the body is set again with the empty list
                    // replaced by one entry for version 1.0.0.
                    if ("forcedLogoutVersionList" in asked) setBody(getBody()!!.readUtf8()
                        .replace("[]", """[{"__typename":"ForcedLogoutVersion","version":"1.0.0","message":"Please log in again"}]"""))
                }
            }, member = true) {
                assertTrue(runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
                val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
                assertEquals("Please log in again", shadowOf(dialog).message.toString())
                // The positive button's text is checked before it is clicked, so the test also
                // covers the dialog's label.
                val ok = dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                assertEquals("OK", ok.text.toString())
                ok.performClick()
                // The logout is detected when the auth cookie key is gone from the cookie store's
                // preferences.
                assertTrue("the member is logged out", runUntil { !talvirel.CookieStore.getInstance(app).prefs.contains("com.torlanix.cookie.auth") })
            }
        } finally {
            logOutMember()
        }
    }

    /** The welcome-compose answer with the shop's CMS state on. */
    private fun MockResponse.turnCmsOn() {
        // The body is read once and written back. Only the exact text "state": false, with one
        // space after the colon, is switched to true.
        setBody(getBody()!!.readUtf8().replace("\"state\": false", "\"state\": true"))
    }

    /**
     * Opens the main screen from the launcher (a member's, with [member]) while the shop server answers each request
     * through [answer] (given the request's URL and body, the request and the stand-in's files), then runs [check] on it.
     */
    private fun openMainScreen(answer: (String, RecordedRequest, Dispatcher) -> MockResponse, member: Boolean = false, check: (MainActivity) -> Unit) {
        // The server's own dispatcher is kept as files, so answer functions can delegate to it and
        // it can be restored in the finally block.
        val server = ShopServer.start()
        val files = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            // Reading a clone of the body leaves the request's own buffer unread, so
            // files.dispatch can still read the body when the answer delegates to it.
            override fun dispatch(request: RecordedRequest): MockResponse =
                answer("${request.requestUrl} ${request.body.clone().readUtf8()}", request, files)
        }
        try {
            val app = RuntimeEnvironment.getApplication()
            startManifestProviders()
            connectToInternet(app)
            // The member is logged in before the welcome activity is built, so start-up already
            // runs with the member's session.
            if (member) logInMember(app)
            val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
            // The check runs inside the try block, so the finally block restores the dispatcher
            // even when an assertion in the check fails.
            check(Robolectric.buildActivity(MainActivity::class.java, awaitStartedActivity(welcome)!!).setup().get())
        } finally {
            // Puts the original dispatcher back so that later tests on the same server get its
            // plain answers.
            server.dispatcher = files
        }
    }
}
