package com.torlanix

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import app.productdisplay.BundleInfoModel
import com.torlanix.web.nywebview.selrarel.SelraRelWebActivity
import product.firstscreen.viewholder.SalePageAddToCartLambda
import org.junit.Assert.assertEquals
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
import app.router.routes.ProductPageRoutes
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertNotNull

/**
 * Job 24: the add-to-cart of a bundle (SelraRel) sale page's bundle block (SalePageAddToCartLambda, what the product
 * page's SelraRelViewHolder runs on a tap) opens the SelraRel web screen, which loads the shop server's
 * product-to-cart page for that sale page.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [PageLoadingWebView::class])
@RunWith(RobolectricTestRunner::class)
class SelraRelTest : ShopServerTest() {
    @Test
    fun bundleAddToCartOpensTheProductToCartPage() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The bundle block of sale page 1001 (hidden code "B1001"), bundles not restricted to share-to-buy.
        SalePageAddToCartLambda(BundleInfoModel("1001", "B1001", arrayListOf(), false), ComposeView(host)).invoke()
        val next = shadowOf(host).nextStartedActivity!!
        assertEquals(SelraRelWebActivity::class.java.name, next.component!!.className)

        val page = Robolectric.buildActivity(SelraRelWebActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val url = shadowOf(findWebView(page.window.decorView)!!).lastLoadedUrl
        println("SelraRel URL: $url")
        assertTrue(url, url.startsWith("https://${ShopServer.HOST}:${ShopServer.PORT}/V2/ProductToCart?shopId=1&salePageId=1001&salePageCode=B1001&action=addToCart&lang="))
        assertTrue(url, url.endsWith("&from=salePage"))
    }

    /** The product page of a bundle sale page (1004) shows its bundle block (rest/bundle-info.json); its link opens the bundle web page. */
    @Test
    fun bundlePageShowsItsBlocksAndTheLinkOpensTheBundlePage() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        ProductPageRoutes.productPageRoute(1004).navigate(app, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val root = page.window.decorView
        assertTrue("the bundle block lists its items", runUntil { awaitText(root, "-", 50, height = 8000); "Wool Socks" in composeTexts(root) })
        tapText(root, app.getString(R.string.salepage_bundle_viewing))
        val next = awaitStartedActivity(page)
        assertNotNull("the link opens a screen", next)
        assertEquals(SelraRelWebActivity::class.java.name, next!!.component!!.className)
        val web = Robolectric.buildActivity(SelraRelWebActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val url = shadowOf(findWebView(web.window.decorView)!!).lastLoadedUrl
        assertTrue(url, url.contains("salePageId=1004&salePageCode=B1004&action=addToCart"))
    }
}
