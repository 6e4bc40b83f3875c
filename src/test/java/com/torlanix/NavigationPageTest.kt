package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.category.TelreMexFragment
import com.torlanix.navigationpage.NavigationPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import shopserver.ShopServer
import sidebar2.MemberApiService
import sidebar2.SidebarDataConverter

/** Job 6: the main screen's menu button opens the side menu, which lists the shop's categories from the server; a tap opens that category's sale-page list. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class NavigationPageTest : ShopServerTest() {
    @Test
    fun menuButtonOpensTheSideMenuWithTheShopsCategoriesAndATapOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // The main screen's menu button (its toolbar's navigation icon, NyBaseDrawerActivity.openNavigationPage)
        // opens the side menu through the navigation page route.
        // The stand-in answers the menu's query only if its document defines the fragments it spreads (issue 72, find 90).
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        val host = Robolectric.buildActivity(MainActivity::class.java, awaitStartedActivity(welcome)!!).setup().get()
        val toolbar = host.findViewById<androidx.appcompat.widget.Toolbar>(R.id.activity_main_toolbar)!!
        val menuButton = ArrayList<View>().also { toolbar.findViewsWithText(it, toolbar.navigationContentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        assertTrue("the menu button shows", menuButton.isShown)
        menuButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(host).nextStartedActivity
        assertNotNull("the menu route starts an activity", open)
        assertEquals(NavigationPageActivity::class.java.name, open.component!!.className)

        val menu = Robolectric.buildActivity(NavigationPageActivity::class.java, open).setup().get()
        val category = awaitText(menu.window.decorView, "Test Category Shoes")
        assertNotNull("the side menu lists the server's category", category)

        // A tap on the category row opens its sale-page list, in the routed fragment host.
        var row: View = category!!
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        // Under its section's heading, the row shows the category's name alone: no stray texts, and no badge
        // (the shop runs no promotion on it).
        assertNotNull(findText(menu.window.decorView, "Categories", shownOnly = true))
        assertEquals(listOf("Test Category Shoes"), texts(row).filter { it.isNotBlank() })
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(menu).nextStartedActivity
        assertNotNull("a tap on the category opens a screen", next)
        assertEquals(ContentFragmentHolderActivity::class.java.name, next.component!!.className)
        // The fragment host resolves this route key to TelreMexFragment (the category sale-page list).
        assertEquals("com.torlanix.base.router.args.TelreMexFragment", next.getStringExtra("targetName"))
        assertEquals(101, next.getBundleExtra("targetArguments")!!.getInt("com.torlanix.extra.categoryId"))
    }

    @Test
    fun aShopWithTheMultiLayerMenuShowsACategorysSecondLayerAndItsSubCategoryOpensItsSalePageList() {
        // This shop turns the multi-layer category menu on (appSettings' isEnabledMultiLayerCategory, which the welcome
        // page stores); the rest from the stand-in's files. Category 103 has a sub-category, 131 (graphql/android_getSidebar.json).
        val server = ShopServer.start()
        val files = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = files.dispatch(request).apply {
                if ("appSettings" in "${request.requestUrl} ${request.body.clone().readUtf8()}")
                    setBody(getBody()!!.readUtf8().replace("\"isEnabledMultiLayerCategory\": false", "\"isEnabledMultiLayerCategory\": true"))
            }
        }
        try {
            startManifestProviders()
            connectToInternet(RuntimeEnvironment.getApplication())
            val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
            val host = Robolectric.buildActivity(MainActivity::class.java, awaitStartedActivity(welcome)!!).setup().get()
            val toolbar = host.findViewById<androidx.appcompat.widget.Toolbar>(R.id.activity_main_toolbar)!!
            ArrayList<View>().also { toolbar.findViewsWithText(it, toolbar.navigationContentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single().performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val menu = Robolectric.buildActivity(NavigationPageActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            val screen = menu.window.decorView

            // The first layer lists the server's categories; choosing one shows its sub-categories in the second layer.
            assertTrue("the first layer lists the categories", runUntil { "Test Category Coats" in composeTexts(screen) })
            tapText(screen, "Test Category Coats")
            assertTrue("the second layer shows the sub-category", runUntil { "Test Category Rain Coats" in composeTexts(screen) })
            tapText(screen, "Test Category Rain Coats")
            // Its sale-page list opens in the routed fragment host (the category route's parent).
            val next = shadowOf(menu).nextStartedActivity
            assertNotNull("a tap on the sub-category opens a screen", next)
            val list = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(131, (list.supportFragmentManager.findFragmentById(R.id.content_frame) as TelreMexFragment).categoryId)
        } finally {
            server.dispatcher = files
        }
    }

    @Test
    fun aLaterSidebarLoadWithoutRewardPointsKeepsNoneOfAnEarlierLoadsAndLeavesItsDataAlone() {
        // Each load of the side menu converts its query result (SidebarMappedDataFlow); the first has reward points,
        // the second has none.
        val first = SidebarDataConverter.toSidebarData(MemberApiService(MemberApiService.Builder()).apply { rewardPointItems = arrayListOf() })
        val second = SidebarDataConverter.toSidebarData(MemberApiService(MemberApiService.Builder()))
        assertNull("the second load has no reward points", second.rewardPoints)
        assertNotNull("the first load's data keeps its reward points", first.rewardPoints)
    }
}
