package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.productbrand.category.BrandTelreMexActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import android.text.Spanned
import android.text.style.ClickableSpan
import app.router.routes.ProductPageRoutes
import com.torlanix.product.ProductPageActivity
import com.torlanix.productbrand.list.BrandListFragment
import com.torlanix.router.ProductBrandUrlDeterminer
import org.junit.Assert.assertTrue
import shopserver.ShopServer

/** Job 11: a brand tag of the product page opens the brand's sale-page list, which shows the brand's products from the shop server. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class BrandTest : ShopServerTest() {
    @Test
    fun brandTagOpensTheBrandsSalePageList() {
        startManifestProviders()
        connectToInternet(RuntimeEnvironment.getApplication())

        // The product page's brand tags (ProductBrandTagViewHolder) open a brand's sale-page list through this route.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RouteMetaFactory.brandSalePageRoute(BrandSalePageArg("TestBrand", null, null)).navigateWithCallback(host, null)
        val open = awaitStartedActivity(host)
        assertEquals(BrandTelreMexActivity::class.java.name, open!!.component!!.className)

        val screen = Robolectric.buildActivity(BrandTelreMexActivity::class.java, open).setup().get()
        // The page (Compose, with the app's product card views) lists the brand's products (data/graphql/Android_getBrandTelreMex.json).
        assertNotNull("the brand page shows the server's first product", awaitText(screen.window.decorView, "Brand Running Shoe"))
        assertNotNull("the brand page shows the server's second product", awaitText(screen.window.decorView, "Brand Trail Jacket"))
    }

    /** The product page of a sale page with a brand (1003: Harbour Linen) shows its brand tag; a tap opens that brand's sale pages. */
    @Test
    fun productPageBrandTagOpensTheBrandPage() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        ProductPageRoutes.productPageRoute(1003).navigate(app, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertNotNull("the brand tag shows", awaitText(page.window.decorView, "Harbour Linen", height = 8000))
        val tags = page.findViewById<TextView>(R.id.sale_page_brand_tags)!!
        (tags.text as Spanned).getSpans(0, tags.text.length, ClickableSpan::class.java).single().onClick(tags)
        val open = awaitStartedActivity(page)
        assertEquals(BrandTelreMexActivity::class.java.name, open!!.component!!.className)
        assertTrue(open.extras.toString(), open.extras.toString().contains("HarbourLinen"))
    }

    /** The shop's brand list link (/v2/Brand) lists the brands from the server; a brand row opens its sale pages. */
    @Test
    fun brandListLinkListsTheBrandsAndARowOpensTheBrandPage() {
        startManifestProviders()
        connectToInternet(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ProductBrandUrlDeterminer.route(host, "https://${ShopServer.HOST}:${ShopServer.PORT}/v2/Brand").navigate(host, null)
        val open = awaitStartedActivity(host)
        assertEquals(ContentFragmentHolderActivity::class.java.name, open!!.component!!.className)
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        assertNotNull(screen.supportFragmentManager.findFragmentById(R.id.content_frame) as? BrandListFragment)
        val root = screen.window.decorView
        // graphql/android_getProductBrandList.json
        assertTrue("the brand list shows the shop's brands", runUntil { "Harbour Linen" in composeTexts(root) })
        tapText(root, "Harbour Linen")
        val brand = awaitStartedActivity(screen)
        assertEquals(BrandTelreMexActivity::class.java.name, brand!!.component!!.className)
        assertTrue(brand.extras.toString(), brand.extras.toString().contains("HarbourLinen"))
    }

    /** The brand page's sort sheet: choosing "price, high to low" reloads the brand's sale pages and the cards follow the server's new order. */
    @Test
    fun sortSheetReordersTheBrandPagesCards() {
        startManifestProviders()
        connectToInternet(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RouteMetaFactory.brandSalePageRoute(BrandSalePageArg("TestBrand", null, null)).navigateWithCallback(host, null)
        val controller = Robolectric.buildActivity(BrandTelreMexActivity::class.java, awaitStartedActivity(host)).setup()
        val screen = controller.get()
        val root = screen.window.decorView
        // The cards' titles, in the grid's reading order (row, then column).
        fun cards() = listOf("Brand Running Shoe", "Brand Trail Jacket", "Brand Wool Beanie").mapNotNull { t ->
            findText(root, t)?.let { v -> val at = IntArray(2).also { v.getLocationInWindow(it) }; Triple(at[1], at[0], t) }
        }.sortedWith(compareBy({ it.first }, { it.second })).map { it.third }
        assertNotNull(awaitText(root, "Brand Trail Jacket"))
        assertEquals(listOf("Brand Running Shoe", "Brand Trail Jacket"), cards())
        tapText(root, screen.getString(R.string.salepage_order_s))
        val sheet = screen.supportFragmentManager.findFragmentByTag("order")!!
        findText(sheet.requireView(), screen.getString(R.string.search_order_h))!!.performClick()
        // data/graphql/Android_getBrandTelreMex/orderByType=PriceHighToLow.json
        val sorted = listOf("Brand Trail Jacket", "Brand Running Shoe", "Brand Wool Beanie")
        assertTrue("the cards follow the sorted list", runUntil { awaitText(root, "Brand Wool Beanie", timeoutMillis = 100); cards() == sorted })
        // Closed, so its Compose content stops before the next test of this JVM (left open, the next Compose screens showed nothing).
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
