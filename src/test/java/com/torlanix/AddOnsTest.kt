package com.torlanix

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.router.AddOnsDetailUrlDeterminer
import com.torlanix.web.nywebview.addons.AddOnsExtraPurchaseListWebActivity
import com.torlanix.web.nywebview.addons.AddOnsDetailWebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import shopserver.ShopServer
import app.router.routes.ProductPageRoutes
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Job 23: the sale page's add-ons block opens the extra-purchase list web page, and a link to an add-on sale page
 * (AddOnsSalePage/Index/<id>, routed by the app's AddOnsDetailUrlDeterminer) opens the add-ons detail web page;
 * each loads its page of the shop server.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [PageLoadingWebView::class])
@RunWith(RobolectricTestRunner::class)
class AddOnsTest : ShopServerTest() {
    private fun loadedUrl(page: Activity): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(findWebView(page.window.decorView)!!).lastLoadedUrl
    }

    @Test
    fun addOnsCardOpensTheExtraPurchaseListAndAnAddOnLinkItsDetailPage() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val shop = "https://${ShopServer.HOST}:${ShopServer.PORT}"

        // The sale page's add-ons block: its "see all" / card taps open the extra-purchase list (AddOnsViewHolder).
        RouteMetaFactory.addOnsExtraPurchaseListWebRoute(AddOnsExtraPurchaseListWebArgs("1001", "")).navigateWithCallback(host, null)
        val list = shadowOf(host).nextStartedActivity!!
        assertEquals(AddOnsExtraPurchaseListWebActivity::class.java.name, list.component!!.className)
        val listPage = Robolectric.buildActivity(AddOnsExtraPurchaseListWebActivity::class.java, list).setup().get()
        assertEquals("$shop/V2/AddOnsSalePage/ExtraPurchaseList/1001?shopId=1", loadedUrl(listPage))

        // The list page's link to add-on 2001: the app's URL determiner for add-on links builds the route.
        // (Its trust check, UrlMatchers.isTrustedUrl, rejects the test host: see the report.)
        AddOnsDetailUrlDeterminer.route(host, "$shop/AddOnsSalePage/Index/2001")!!.navigate(host, null)
        val detail = shadowOf(host).nextStartedActivity!!
        assertEquals(AddOnsDetailWebActivity::class.java.name, detail.component!!.className)
        val detailPage = Robolectric.buildActivity(AddOnsDetailWebActivity::class.java, detail).setup().get()
        assertEquals("$shop/AddOnsSalePage/Index/2001?shopId=1", loadedUrl(detailPage))
    }

    /**
     * After the launcher's start-up, whose remote config turns the shop's add-ons flag on (salePageAddOns in
     * graphql/android_getRemoteConfig_welcomePage.json), the product page of a sale page with add-ons (1003) asks for
     * them and shows its add-ons block; its "see all" opens that page's extra-purchase list.
     */
    @Test
    fun productPageShowsItsAddOnsAndSeeAllOpensTheList() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        assertNotNull(awaitStartedActivity(Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()))
        ProductPageRoutes.productPageRoute(1003).navigate(app, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val root = page.window.decorView
        // graphql/Android_salePage_extra/isAddOnsEnabled=true&salePageId=1003.json: two of five add-ons.
        assertTrue("the add-ons block shows; served: ${ShopServer.served}", runUntil { awaitText(root, "-", 50, height = 8000); "(5)" in composeTexts(root) })
        assertTrue(ShopServer.served.any { "Android_salePage_extra" in it && "isAddOnsEnabled=true" in it })
        tapText(root, app.getString(R.string.see_all_add_ons))
        val list = awaitStartedActivity(page)
        assertNotNull("see all opens a screen", list)
        assertEquals(AddOnsExtraPurchaseListWebActivity::class.java.name, list!!.component!!.className)
        val listPage = Robolectric.buildActivity(AddOnsExtraPurchaseListWebActivity::class.java, list).setup().get()
        assertEquals("https://${ShopServer.HOST}:${ShopServer.PORT}/V2/AddOnsSalePage/ExtraPurchaseList/1003?shopId=1", loadedUrl(listPage))
    }

    /** With the shop's add-ons flag off in its start-up data, the product page of sale page 1003 asks for no add-ons and shows none. */
    @Test
    fun withTheShopsAddOnsFlagOffTheProductPageShowsNoAddOns() {
        val server = ShopServer.start()
        val files = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = files.dispatch(request).apply {
                if ("getRemoteConfig_welcomePage" in "${request.requestUrl} ${request.body.clone().readUtf8()}")
                    setBody(getBody()!!.readUtf8().replace("\"salePageAddOns\", \"isEnable\": true", "\"salePageAddOns\", \"isEnable\": false"))
            }
        }
        try {
            val app = RuntimeEnvironment.getApplication()
            startManifestProviders()
            connectToInternet(app)
            assertNotNull(awaitStartedActivity(Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()))
            ProductPageRoutes.productPageRoute(1003).navigate(app, null)
            val root = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().window.decorView
            assertNotNull("the page's extra info (its brand tag) shows", awaitText(root, "Harbour Linen", height = 8000))
            assertTrue(ShopServer.served.any { "Android_salePage_extra" in it && "isAddOnsEnabled=false" in it })
            assertFalse("no add-ons block", "(5)" in composeTexts(root))
        } finally {
            server.dispatcher = files
        }
    }
}
