package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.modules.ModuleHolder
import app.router.routes.ContentRedirectRoutes
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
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
import org.robolectric.shadows.ShadowDialog

/** Job 47: the store list (side menu "physical stores") shows the shop server's stores; a tap on one opens its store detail. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class StoreLocatorTest : ShopServerTest() {
    @Test
    fun storeListShowsTheServersStoresAndATapOpensTheStoreDetail() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // The side menu's store entry (NavigationPageFragment) and NavigationHandler's NavToLocationList open the list through this route.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ContentRedirectRoutes.openContentRedirect("com.torlanix.base.router.args.O2OLocationListFragment",
            O2OLocationListFragmentArgs(ConfigManager.getShopId()).toBundle()).navigate(host, null)
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(host).nextStartedActivity
        assertNotNull("the store list route starts an activity", open)
        assertEquals(ContentFragmentHolderActivity::class.java.name, open.component!!.className)

        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        val root = screen.window.decorView
        // data/rest/location-list.json: two stores, shown as "city/name" with their address.
        val store = awaitText(root, "Taipei/Xinyi Flagship Store")
        assertNotNull("the list shows the server's first store", store)
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.content_frame) is O2OLocationListFragment)
        assertNotNull(findText(root, "No. 7, Songren Rd, Xinyi Dist"))
        assertNotNull("the list shows the server's second store", awaitText(root, "New Taipei/Banqiao Station Store"))

        // A tap on the store opens its detail page with that store.
        var row: View = store!!
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = shadowOf(screen).nextStartedActivity
        assertNotNull("a tap on the store opens a screen", detail)
        assertEquals(O2OStoreDetailFragment::class.java.name, detail.getStringExtra("targetName"))
        val picked = detail.getBundleExtra("targetArguments")?.getParcelable<LocationListDataList>("o2oStore")
            ?: detail.extras?.getParcelable<LocationListDataList>("o2oStore")
        assertEquals(301, picked?.id)

        // The store's detail page shows the store with its opening hours (location-list.json's NormalTime and WeekendTime).
        val detailScreen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, detail).setup().get()
        val detailRoot = detailScreen.window.decorView
        assertNotNull(awaitText(detailRoot, detailScreen.getString(R.string.o2o_shop_normal_time) + "11:00-21:30"))
        assertNotNull(findText(detailRoot, detailScreen.getString(R.string.o2o_shop_weekend_time) + "11:00-22:00"))
        assertNotNull(findText(detailRoot, "Xinyi Flagship Store"))
    }

    /**
     * A shop link to a store's detail (".../storedetail/{shop}/{store}") carries only the store id, so the page asks the
     * server for the store; when the server answers with an error status (this shop server has no GetLocationDetail), the
     * page offers to try again.
     */
    @Test
    fun storeLinkWhoseDetailTheServerFailsOffersARetry() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ModuleHolder.registry!!.resolveUrlRoute("https://localhost:8089/storedetail/${ConfigManager.getShopId()}/301")!!.navigate(host)
        val open = shadowOf(host).nextStartedActivity
        assertEquals(O2OStoreDetailFragment::class.java.name, open.getStringExtra("targetName"))

        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        var dialog: android.app.Dialog? = null
        assertTrue("the retry dialog comes up: ${shopserver.ShopServer.served.filter { "Location" in it }}", runUntil {
            dialog = ShadowDialog.getLatestDialog()
            dialog?.isShowing == true
        })
        assertNotNull(findText(dialog!!.window!!.decorView, screen.getString(R.string.o2olocation_detail_api_error)))
        assertNotNull(findText(dialog!!.window!!.decorView, screen.getString(R.string.o2olocation_detail_dialog_refresh)))
    }
}
