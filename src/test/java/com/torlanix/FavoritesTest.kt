package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.router.routes.ProductPageRoutes
import com.torlanix.product.ProductPageActivity
import com.torlanix.trace.TraceTelreMexFragment
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.utils.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Job 21: the side menu's wish-list entry (AppNavigator.openTraceListFirstTab) opens the tabbed wish list, which shows the server's favorites. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class FavoritesTest : ShopServerTest() {
    @Test
    fun wishListEntryOpensTheTabbedWishListWithTheServersFavorites() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        // The side menu's wish-list row (NavigationPageFragment) navigates from its activity.
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        AppNavigator.openTraceListFirstTab().navigate(host)
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(host).nextStartedActivity
        assertNotNull("the wish-list navigation starts a screen", open)
        assertEquals(ContentFragmentHolderActivity::class.java.name, open.component!!.className)

        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        val root = screen.window.decorView
        // graphql/FavoriteList.json: two favorite sale pages.
        val first = awaitText(root, "Linen Shirt")
        assertNotNull("the wish list shows the server's favorite", first)
        assertNotNull(findText(root, "Canvas Tote Bag"))
        assertNotNull(screen.supportFragmentManager.findFragmentById(R.id.content_frame) as? TraceListTabFragment)
        // The tabs: wish list and history.
        assertNotNull(findText(root, app.getString(R.string.main_history)))

        // A tap on a favorite opens its sale page.
        var card: View = first!!
        while (!card.hasOnClickListeners() && card.parent is View) card = card.parent as View
        card.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val product = shadowOf(screen).nextStartedActivity
        assertNotNull("a tap on the favorite opens a screen", product)
        assertEquals(ProductPageActivity::class.java.name, product.component!!.className)
        assertEquals(1001, product.getIntExtra("salePageId", 0))

        // The wish list's pages belong to it: a screen opened over it leaves none of them behind in the activity.
        openOtherScreenOver(screen)
        assertTrue(screen.supportFragmentManager.fragments.toString(), screen.supportFragmentManager.fragments.none { it is TraceTelreMexFragment })
        screen.onBackPressedDispatcher.onBackPressed()
        assertNotNull("back shows the favorites again", awaitText(root, "Linen Shirt", shownOnly = true))
    }
    /** Job 21: a logged-in member's wish list is asked for with the shop's id (the FavoriteList query's shopId). */
    @Test
    fun memberWishListAsksWithTheShopsId() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        try {
            val screen = openWishList()
            assertNotNull(awaitText(screen.window.decorView, "Canvas Tote Bag"))
            assertTrue(ShopServer.served.toString(), ShopServer.served.any { " FavoriteList {shopId=${com.torlanix.base.config.ConfigManager.getShopId()}}" in it })
        } finally {
            logOutMember()
        }
    }

    /** Job 21: a sale page once viewed shows in the wish list's history tab, loaded from the server by its id. */
    @Test
    fun viewedSalePageShowsInTheHistoryTab() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // The product page records the sale page it shows (sale page 1002, "Oxford Shirt").
        ProductPageRoutes.productPageRoute(1002).navigate(app, null)
        Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        val screen = openWishList()
        val root = screen.window.decorView
        var tab: View = awaitText(root, app.getString(R.string.main_history))!!
        while (!tab.isClickable && tab.parent is View) tab = tab.parent as View
        tab.performClick()

        // rest/salepage-history.json: the history list shows the viewed sale page as a card.
        assertNotNull("the history tab shows the viewed sale page", awaitText(root, "Oxford Shirt", shownOnly = true))
        assertTrue(ShopServer.served.any { "GetTelreMexById" in it && "salePageIds=1002" in it })
        assertFalse("starting the history tab leaves its screen open", screen.isFinishing)
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.content_frame) is TraceListTabFragment)
        // Back from a screen opened over it, the history shows its list again.
        openOtherScreenOver(screen)
        screen.onBackPressedDispatcher.onBackPressed()
        assertNotNull("the history shows the viewed sale page again", awaitText(root, "Oxford Shirt", shownOnly = true))
    }

    /** Job 21: a sale page whose id is part of an id viewed before (1002 after 10021) still goes into the history, as its newest entry. */
    @Test
    fun salePageViewedAfterOneWhoseIdHoldsItsIdShowsInTheHistory() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        for (id in listOf(10021, 1002)) {
            ProductPageRoutes.productPageRoute(id).navigate(app, null)
            Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        }

        val screen = openWishList()
        var tab: View = awaitText(screen.window.decorView, app.getString(R.string.main_history))!!
        while (!tab.isClickable && tab.parent is View) tab = tab.parent as View
        tab.performClick()
        // The history asks for the viewed pages, newest first.
        assertTrue(ShopServer.served.toString(), runUntil { ShopServer.served.any { "GetTelreMexById" in it && Regex("salePageIds=1002(,|%2C)10021").containsMatchIn(it) } })
    }

    /** Job 21: favorites swiped away are deleted on the server one by one; an emptied wish list says so. */
    @Test
    fun swipingAwayEveryFavoriteShowsTheEmptyWishList() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val screen = openWishList()
        val root = screen.window.decorView
        // What the list's swipe (TraceItemTouchCallback.onSwiped) does to the top card, twice.
        for ((id, title) in listOf(1001 to "Linen Shirt", 1002 to "Canvas Tote Bag")) {
            assertNotNull(awaitText(root, title, shownOnly = true))
            val tabs = screen.supportFragmentManager.findFragmentById(R.id.content_frame) as TraceListTabFragment
            val list = tabs.childFragmentManager.fragments.filterIsInstance<TraceTelreMexFragment>().first()
            list.mAdapter.mListener.onSwipeRemove(list.binding!!.recyclerView.findViewHolderForAdapterPosition(0))
            assertTrue(runUntil { ShopServer.served.any { "DeleteItem/?salePageId=$id&" in it } })
        }
        assertNotNull("the emptied wish list says so", awaitText(root, app.getString(R.string.empty_favorite_title), shownOnly = true))
    }

    /** The wish list as the side menu's wish-list row opens it. */
    private fun openWishList(): ContentFragmentHolderActivity {
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        AppNavigator.openTraceListFirstTab().navigate(host)
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** Another screen takes the content frame, with the wish list kept on the activity's back stack. */
    private fun openOtherScreenOver(screen: ContentFragmentHolderActivity) {
        screen.supportFragmentManager.beginTransaction().replace(R.id.content_frame, Fragment()).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
