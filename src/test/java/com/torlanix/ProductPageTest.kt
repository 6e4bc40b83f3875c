package com.torlanix

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.product.ui.ProductWebViewHolder
import app.router.routes.ProductPageRoutes
import product.preview.ProductWebItem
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
import android.widget.Button
import com.torlanix.product.sku.ProductSKUDialogFragment
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowAlertDialog
import java.util.concurrent.TimeUnit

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

    /**
     * Job 19: on a sale page with several SKUs (sale page 1002: white, navy and a sold-out red, at other prices), the
     * add-to-cart button opens the SKU sheet; a colour chosen and confirmed goes to the cart with its SKU.
     */
    @Test
    fun addToCartOpensTheSkuSheetAndAddsTheChosenSku() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        ProductPageRoutes.productPageRoute(1002).navigate(app, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertNotNull("the sale page shows", awaitText(page.window.decorView, "Oxford Shirt"))

        page.findViewById<Button>(R.id.product_salepage_add_shoppingcart_btn)!!.performClick()
        var sheet: ProductSKUDialogFragment? = null
        assertTrue("the SKU sheet opens", runUntil { sheet = page.supportFragmentManager.findFragmentByTag("TagSKU") as? ProductSKUDialogFragment; sheet?.view != null })
        val root = sheet!!.requireView()
        // The sheet lists the page's colours (rest/selling-qty-list.json: Red is sold out).
        assertNotNull("the sheet lists the colours", awaitText(root, "Navy"))
        assertNotNull(findText(root, "White"))
        assertNotNull(findText(root, "Red"))
        findText(root, "Navy")!!.performClick()
        assertNotNull("the sheet shows the navy SKU's price", awaitText(root, "NT$1,290"))
        root.findViewById<Button>(R.id.layout_product_sku_confirm_btn)!!.performClick()

        // The AddItem request carries the chosen SKU (Navy: 8102).
        val server = ShopServer.start()
        var sent: String? = null
        assertTrue(runUntil { ShopServer.served.any { "AddItem" in it } })
        while (sent == null) {
            val request = server.takeRequest(5, TimeUnit.SECONDS) ?: break
            if (request.path!!.contains("AddItem")) sent = request.body.readUtf8()
        }
        assertTrue("the cart request carries SKU 8102: $sent", sent?.contains("8102") == true)
    }

    /** A sale page with reviews (1007, rest/salepage-comment-list.json: 2 reviews) shows their count under the title and the reviews themselves. */
    @Test
    fun salePageWithReviewsShowsTheirCount() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        ProductPageRoutes.productPageRoute(1007).navigate(app, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertNotNull("the review count shows", awaitText(page.window.decorView, "(2 reviews)", height = 8000))
        assertNotNull(findText(page.window.decorView, "Soft and warm, true to size."))
    }

    /**
     * The 20th opening of a product page asks for a rating; "Rate" on a phone with no app store (nothing takes the
     * market link) leaves the page up and stops the asking (RateAppClickListener).
     */
    @Test
    fun rateOnTheRatingPromptWithNoAppStoreKeepsThePageAndStopsAsking() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val rater = app.getSharedPreferences("com.torlanix.utils.appRater", 0)
        rater.edit().putLong("launchCount", 19L).putLong("dateFirstLaunch", 1L).commit()
        ProductPageRoutes.productPageRoute(1001).navigate(app, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull("the rating prompt shows", prompt)

        shadowOf(app).checkActivities(true)
        prompt!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the product page stays", !page.isFinishing)
        assertTrue("the prompt is not asked again", rater.getBoolean("dontShowAgain", false))
    }

    /** The sale page's description row (ProductWebViewHolder) shows its HTML in the web view while the adult filter is off (the build's setting). */
    @Test
    fun descriptionRowLoadsItsHtml() {
        val app = RuntimeEnvironment.getApplication()
        val holder = ProductWebViewHolder(LayoutInflater.from(app).inflate(R.layout.viewholder_product_webview, FrameLayout(app), false))
        holder.bind3(ProductWebItem("<p>Pure linen, made in Portugal.</p>"))
        assertEquals(View.VISIBLE, holder.webView.visibility)
        assertEquals("<p>Pure linen, made in Portugal.</p>", shadowOf(holder.webView).lastLoadDataWithBaseURL?.data)
    }
}
