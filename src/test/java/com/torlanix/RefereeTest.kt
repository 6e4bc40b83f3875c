package com.torlanix

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.config2.RefereeStore
import app.router.routes.ContentRedirectRoutes
import app.routing.RouteMetaFactory
import com.torlanix.activity.WithInfoBlock
import com.torlanix.navigationpage.NavigationPageActivity
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.settings.referee.LocationRefereeListFragment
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer

/** Job 40: the referee page lists the shop's stores from the server; a tap on one and the confirmation bind it as the member's referee. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class RefereeTest : ShopServerTest() {
    @Test
    fun sideMenuShowsTheRefereeRowWhichOpensTheRefereeList() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // The side menu, opened as the app's menu button opens it; the shop's referee toggle is on
        // (data/graphql/android_remoteConfig_getSidebarRefereeToggle.json).
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RouteMetaFactory.navigationPageActivityRoute().apply { applyExtras(WithInfoBlock) }.navigateWithCallback(host, null)
        shadowOf(Looper.getMainLooper()).idle()
        val menu = Robolectric.buildActivity(NavigationPageActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val row = awaitText(menu.window.decorView, app.getString(R.string.sidebar_referee), height = 6000)
        assertNotNull("the side menu shows the referee row", row)

        // A guest with no referee yet (data/rest/app-referee.json): the row opens the referee list.
        var clickable: android.view.View = row!!
        while (!clickable.hasOnClickListeners() && clickable.parent is android.view.View) clickable = clickable.parent as android.view.View
        clickable.performClick()
        val open = awaitStartedActivity(menu, 10_000)
        assertNotNull("the referee row opens a screen", open)
        assertEquals(ContentFragmentHolderActivity::class.java.name, open!!.component!!.className)
        assertEquals("com.torlanix.base.router.args.LocationRefereeListFragment", open.getStringExtra("targetName"))
    }

    @Test
    fun refereeListShowsTheShopsStoresAndATapBindsTheChosenStore() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        // The side menu's referee entry (RefereeInfoLambda), for a member with no referee yet, opens the list so.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ContentRedirectRoutes.openContentRedirect("com.torlanix.base.router.args.LocationRefereeListFragment",
            LocationRefereeListFragmentArgs(false).toBundle(), 4).navigate(host, null)
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(host).nextStartedActivity
        assertNotNull("the referee route starts an activity", open)
        assertEquals(ContentFragmentHolderActivity::class.java.name, open.component!!.className)

        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        val root = screen.window.decorView
        // data/rest/referee-location-list.json (GET /webapi/AppReferee/GetAppRefereeLocationList/).
        val store = awaitText(root, "Xinyi Flagship Store")
        assertNotNull("the list shows the server's stores", store)
        assertNotNull(findText(root, "Banqiao Station Store"))
        // The rows show only the stores' names: no empty-list text before a search, no stray texts in the rows.
        for (stray in listOf(app.getString(R.string.no_matching_listings), "Copy right", "Recommend b", "Salepage list count")) assertNull(stray, findText(root, stray, shownOnly = true))
        assertNotNull(screen.supportFragmentManager.findFragmentById(R.id.content_frame) as? LocationRefereeListFragment)

        // A tap on the store asks for confirmation; OK binds it.
        val list = root.findViewById<ListView>(android.R.id.list)
        var row = store!!
        while (row.parent !== list) row = row.parent as android.view.View
        val position = list.getPositionForView(row)
        list.performItemClick(row, position, list.getItemIdAtPosition(position))
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue("the confirmation names the store, then breaks its lines before the notice",
            shadowOf(confirm).message.toString().startsWith("Xinyi Flagship Store\n\n" + app.getString(R.string.referee_notice_dialog_content_test)))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // data/rest/referee-insert.json (GET /webapi/AppReferee/InsertAppReferee): bound; the app says so and returns to the main page.
        val main = awaitStartedActivity(screen, 10_000)
        assertTrue(ShopServer.served.toString(), ShopServer.served.any { it.contains("/InsertAppReferee?") && it.contains("locationId=301") })
        assertEquals(app.getString(R.string.referee_binding_succeed_title), ShadowToast.getTextOfLatestToast())
        assertNotNull("the app returns to the main page", main)
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        assertTrue(screen.isFinishing)
    }

    /**
     * A referral link of the shop's host (an apps link) opens the app at the welcome page, which hands it to the main
     * screen; the main screen records the link's store and employee for the referee binding (RefereeLinkHandler).
     * (Runs after the side menu test: a welcome page start before it in one JVM hides the menu's referee row.)
     */
    @Test
    fun welcomePageRecordsTheRefereeOfAShopReferralLink() {
        val app = RuntimeEnvironment.getApplication()
        val link = "https://localhost:8089/apps/ref/1?Action=ReferrerBindingLink&ShopId=1&LocationId=302&EmployeeId=17"
        val mainIntent = openShopLink(link)
        assertEquals(link, mainIntent.dataString)
        Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup()
        val store = RefereeStore(app)
        assertTrue("the referral is recorded", runUntil { store.hasInfo })
        assertEquals(302, store.locationId)
        assertEquals(17, store.locationEmployeeId)
    }

    /** A store search that matches no store's name says so instead of listing the stores. */
    @Test
    fun storeSearchWithNoMatchSaysSo() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openRefereeList(showWorker = false)
        val root = screen.window.decorView
        assertNotNull(awaitText(root, "Xinyi Flagship Store"))
        // The toolbar's search icon opens the search box; the user types a name no store of data/rest/referee-location-list.json has.
        val search = screen.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.referee_search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("Kaohsiung", false)
        assertNotNull("the list says nothing matches", awaitText(root, app.getString(R.string.no_matching_listings), shownOnly = true))
        assertNull(findText(root, "Xinyi Flagship Store", shownOnly = true))
    }

    /** With employees shown (isShowWorker), a tap on a store lists its employees, asked for with the shop id. */
    @Test
    fun storeTapListsTheStoresEmployees() {
        val screen = openRefereeList(showWorker = true)
        val store = awaitText(screen.window.decorView, "Xinyi Flagship Store")!!
        val list = screen.window.decorView.findViewById<ListView>(android.R.id.list)
        var row = store
        while (row.parent !== list) row = row.parent as android.view.View
        list.performItemClick(row, list.getPositionForView(row), 301)
        val open = awaitStartedActivity(screen, 10_000)!!
        val employees = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        // data/rest/referee-employee-list.json answers only GetAppRefereeEmployeeList/?shopid=1&locationId=301.
        assertNotNull(ShopServer.served.toString(), awaitText(employees.window.decorView, "Chen Mei-Ling"))
        assertNotNull(findText(employees.window.decorView, "Lin Kuan-Yu"))
    }

    /** The referee list as the side menu's referee entry opens it (with or without the stores' employees). */
    private fun openRefereeList(showWorker: Boolean): ContentFragmentHolderActivity {
        startManifestProviders()
        connectToInternet(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ContentRedirectRoutes.openContentRedirect("com.torlanix.base.router.args.LocationRefereeListFragment",
            LocationRefereeListFragmentArgs(showWorker).toBundle(), 4).navigate(host, null)
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }
}
