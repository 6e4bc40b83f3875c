package com.torlanix

import android.os.Looper
import android.widget.TextView
import app.router.routes.ProductPageRoutes
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import shopserver.ShopServer

/**
 * Job 19: the route the app builds for a sale page id (ProductPageRoutes, as the cart and CMS links
 * use it) opens the product page, which loads the sale page from the shop server and shows its
 * title and price.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class ProductPageTest : ShopServerTest() {
    @Test
    fun salePageRouteOpensTheProductPageWithTitleAndPrice() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        // Sale page 1001 of graphql/Android_salePage.json: "Linen Shirt", 990 (was 1290).
        ProductPageRoutes.productPageRoute(1001).navigate(app, null)
        val next = shadowOf(app).nextStartedActivity
        assertNotNull(next)
        assertEquals(ProductPageActivity::class.java.name, next!!.component!!.className)

        val page = Robolectric.buildActivity(ProductPageActivity::class.java, next).setup().get()
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && page.findViewById<TextView>(R.id.viewholder_product_pager_title_textview) == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        val title = page.findViewById<TextView>(R.id.viewholder_product_pager_title_textview)
        assertNotNull("no sale page shown", title)
        assertEquals("Linen Shirt", title!!.text.toString())
        assertEquals("NT$990", page.findViewById<TextView>(R.id.product_price_price_textview)!!.text.toString())
        assertEquals("NT$1,290", page.findViewById<TextView>(R.id.product_price_suggest_price_textview)!!.text.toString())
    }
}
