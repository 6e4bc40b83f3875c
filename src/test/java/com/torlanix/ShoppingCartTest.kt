package com.torlanix

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.ShoppingCartWebViewConfig
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import router.ShoppingCartNavigator
import shopserver.ShopServer
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.RenvoTorView
import com.torlanix.module.shoppingcart.ui.daldenex.reachqty.ShoppingCartReachQtyActivity
import com.torlanix.module.shoppingcart.ui.daldenex.couponselector.CouponSelectorFragment
import android.widget.EditText
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertFalse
import talvirel.CartPreviewPrefs
import talvirel.PromoCodePrefs



/** Job 27: with the shop's web cart on, the cart button's navigator opens the cart page of the shop server. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [PageLoadingWebView::class])
@RunWith(RobolectricTestRunner::class)
class ShoppingCartTest : ShopServerTest() {
    @Test
    fun cartButtonOpensTheWebCartOnTheShopServer() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // What the welcome page writes from the shop's app settings (isWebShoppingCartEnable, guest cart).
        ShoppingCartWebViewConfig(app).apply {
            isShoppingCartWebViewEnable = true
            isEnabledCartP1Guest = true
        }

        ShoppingCartNavigator(app).openShoppingCart()
        val next = shadowOf(app).nextStartedActivity!!
        assertEquals(ShoppingCartV2Activity::class.java.name, next.component!!.className)

        val cart = Robolectric.buildActivity(ShoppingCartV2Activity::class.java, next).setup().get()
        val url = shadowOf(findWebView(cart.window.decorView)!!).lastLoadedUrl
        println("Cart URL: $url")
        assertEquals("https://${ShopServer.HOST}:${ShopServer.PORT}/V2/ShoppingCart/Index?shopId=${ConfigManager.getShopId()}",
            url.substringBefore("&"))
    }

    /** A logged-in member's native cart for [promoCode], opened by its cart button's navigator (not the login form). */
    private fun openMembersCart(promoCode: String): ShoppingCartActivity {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        ShoppingCartWebViewConfig(app).isShoppingCartWebViewEnable = false
        PromoCodePrefs(app).promoCode = promoCode
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ShoppingCartNavigator(host).openShoppingCart()
        val open = awaitStartedActivity(host)!!
        assertEquals(ShoppingCartActivity::class.java.name, app.packageManager.resolveActivity(open, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(ShoppingCartActivity::class.java, open.setClassName(app, ShoppingCartActivity::class.java.name)).setup().get()
    }

    /**
     * Jobs 27 and 29: a logged-in member's cart (the native cart; its cart button's navigator, the way the cart tab and
     * the pay page's way back open it) opens the cart, not the login form, with the shop's buy-extra offers under its lines and no
     * data error on any redraw. Its rows show their quantities; deleting a
     * line removes it on the server and the list and total follow the recalculated cart; + sends the raised quantity.
     */
    @Test
    fun membersCartOpensItsRowsChangeAndADeleteRedrawsTheCart() {
        val app = RuntimeEnvironment.getApplication()
        // The member's cart with the promo code WINTER5: a linen shirt and a canvas tote (data/rest/shopping-cart-v4-winter.json).
        val cart = openMembersCart("WINTER5")
        val screen = cart.window.decorView
        assertNotNull("the cart's lines; served: ${ShopServer.served}", awaitText(screen, "Canvas Tote"))
        // Under the lines, the shop's buy-extra block (data/rest/purchase-extra-salepage-list.json); its threshold list offers none.
        assertNotNull("served: ${ShopServer.served}", awaitText(screen, "Little Extras for Your Order", height = 8000, shownOnly = true))
        assertNotNull(findText(screen, "Cotton Laundry Bag", shownOnly = true))
        assertNull(findText(screen, "Spend More, Add More"))
        printScreen(cart)
        val row = { title: String -> generateSequence(findText(screen, title, shownOnly = true)) { it.parent as? View }.firstOrNull { it is RenvoTorView } as RenvoTorView? }
        val qty = app.getString(R.string.shoppingcart_salepage_qty, "1")
        assertEquals(qty, row("Linen Shirt")!!.findViewById<TextView>(R.id.shoppingcart_saleitem_qty).text.toString())

        // Delete the tote: the shop removes it, and the recalculated cart (data/rest/shopping-cart-calculate.json) is drawn.
        row("Canvas Tote")!!.findViewById<View>(R.id.shoppingcart_saleitem_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue("served: ${ShopServer.served}", runUntil { ShopServer.served.any { it.startsWith("POST /webapi/ShoppingCartV4/Calculate") } })
        assertNotNull(awaitText(screen, app.getString(R.string.shoppingcart_shipping_qty_product, "1"), shownOnly = true))
        printScreen(cart)
        assertNull(findText(screen, "Canvas Tote", shownOnly = true))
        assertNull(findText(screen, "NT$1,440", shownOnly = true))

        // + on the shirt: the raised quantity goes to the shop.
        val plus = row("Linen Shirt")!!.findViewById<View>(R.id.shoppingcart_saleitem_qty_plus)
        assertEquals(View.VISIBLE, plus.visibility)
        plus.performClick()
        assertTrue("served: ${ShopServer.served}", runUntil { ShopServer.served.any { it.startsWith("POST /webapi/ShoppingCartV4/UpdateQty") } })
        val server = ShopServer.start()
        val update = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/webapi/ShoppingCartV4/UpdateQty") }
        val body = update.body.readUtf8().replace("\\", "")
        assertTrue(body, body.contains("\"SalePageId\":1001") && body.contains("\"Qty\":2"))
        assertFalse("no data error on the redraws", ShadowToast.showedToast(app.getString(R.string.data_error)))
    }

    /**
     * Job 27: a member's cart with a chilled line and lines the shop can't check out as they are
     * (data/rest/shopping-cart-v4-spring.json: sold out, delivery method or area not taking it, no checkout period, points
     * short) lists every line: the chilled one under its heading, each of the others in its own row, and the sold-out
     * line's quantity can't be raised.
     */
    @Test
    fun cartWithChilledAndUncheckableLinesListsEveryLine() {
        val app = RuntimeEnvironment.getApplication()
        val cart = openMembersCart("SPRING")
        val screen = cart.window.decorView
        // The whole list laid out at once (a tall window).
        assertNotNull("served: ${ShopServer.served}", awaitText(screen, "Overseas Only Tin", height = 8000, shownOnly = true))
        printScreen(cart)
        assertNotNull(findText(screen, app.getString(R.string.shoppingcart_refrigerator_title), shownOnly = true))
        for (title in listOf("Bamboo Tea Tray", "Fresh Matcha Mochi", "Sold Out Kyusu", "Oversize Tea Cabinet", "Seasonal Sakura Tea", "Points Teacup")) {
            assertNotNull(title, findText(screen, title, shownOnly = true))
        }
        val soldOut = generateSequence(findText(screen, "Sold Out Kyusu")) { it.parent as? View }.first { it is RenvoTorView }
        assertEquals(View.GONE, soldOut.findViewById<View>(R.id.shoppingcart_saleitem_qty_plus).visibility)
    }

    /**
     * Job 27: a member's cart with a reach-quantity promotion (data/rest/shopping-cart-v4-harvest.json) shows its
     * promotion card with the promotion's title and no placeholder text; a tap on the card opens the reach-quantity page,
     * which lists the promotion's rules (data/rest/promotion-detail-list-4101.json), each after a dot on a line of its own,
     * and its products, on sale, with no "coming soon" label.
     */
    @Test
    fun promotionCardOpensTheReachQtyPageWithItsRules() {
        val app = RuntimeEnvironment.getApplication()
        val cart = openMembersCart("HARVEST")
        val title = awaitText(cart.window.decorView, "Any 3 Tea Tins for NT$999", height = 8000, shownOnly = true)
        val card = generateSequence(title) { it.parent as? View }.first { it.hasOnClickListeners() }
        assertEquals(listOf("Any 3 Tea Tins for NT$999"), texts(card).filter { it.isNotBlank() })

        card.performClick()
        val open = awaitStartedActivity(cart)!!
        assertEquals(ShoppingCartReachQtyActivity::class.java.name, app.packageManager.resolveActivity(open, 0)!!.activityInfo.name)
        val page = Robolectric.buildActivity(ShoppingCartReachQtyActivity::class.java, open.setClassName(app, ShoppingCartReachQtyActivity::class.java.name)).setup().get()
        val rules = "• Any 3 tea tins for NT$999\n• Mix and match across flavours\n• " + app.getString(R.string.shoppingcart_circular_added)
        assertNotNull("served: ${ShopServer.served}", awaitText(page.window.decorView, rules, shownOnly = true))
        assertNotNull(awaitText(page.window.decorView, "Oolong Tea Tin", shownOnly = true))
        assertNull(findText(page.window.decorView, app.getString(R.string.layout_text_product_comingsoon_label), shownOnly = true))
    }

    /**
     * Job 27: with the shop's cart preview on, the preview (data/rest/shopping-cart-preview-types.json) lists the member's
     * cart by kind of delivery and a tap on a kind goes on to the cart, whose rows (data/rest/shopping-cart-v4-winter.json)
     * show no leftover temperature caption; an empty cart (data/rest/shopping-cart-v4-empty.json) says it is empty.
     */
    @Test
    fun previewGoesOnToTheCartsRowsAndAnEmptyCartSaysSo() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        ShoppingCartWebViewConfig(app).isShoppingCartWebViewEnable = false
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val open = { code: String ->
            PromoCodePrefs(app).promoCode = code
            ShoppingCartNavigator(host).openShoppingCart()
            val intent = awaitStartedActivity(host)!!.setClassName(app, ShoppingCartActivity::class.java.name)
            Robolectric.buildActivity(ShoppingCartActivity::class.java, intent).setup().get().window.decorView
        }
        CartPreviewPrefs.getInstance(app).isPreviewPageEnable = true
        val rows = open("WINTER5")
        CartPreviewPrefs.getInstance(app).isPreviewPageEnable = false
        val normal = awaitText(rows, app.getString(R.string.shopping_cart_preview_type_normal), shownOnly = true)
        generateSequence(normal) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertNotNull(awaitText(rows, "Canvas Tote", shownOnly = true))
        assertNull(findText(rows, app.getString(R.string.layout_text_temperature_view_title), shownOnly = true))
        assertNotNull(awaitText(open("NOTHING"), app.getString(R.string.shoppingcart_empty_title), shownOnly = true))
    }

    /**
     * Job 27: a tap on the native cart's free-shipping hint (data/rest/shopping-cart-v4-harbor.json) opens the coupon
     * selector; a promo code the shop doesn't hold is refused with the shop's message, and the one it holds (HERON-55,
     * typed as a member types it) applies: the selector says so and closes.
     */
    @Test
    fun theShippingHintOpensTheCouponSelectorWhereAHeldCodeAppliesAndAnotherIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        val cart = openMembersCart("HARBOR")
        val hint = awaitText(cart.window.decorView, "Add one more item for free shipping", shownOnly = true)
        assertNotNull("served: ${ShopServer.served}", hint)
        generateSequence(hint) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertTrue(runUntil { cart.supportFragmentManager.fragments.any { it is CouponSelectorFragment && it.isResumed } })
        val selector = cart.supportFragmentManager.fragments.first { it is CouponSelectorFragment }.requireView()
        val input = selector.findViewById<EditText>(R.id.coupon_selector_code_input)!!
        val apply = selector.findViewById<View>(R.id.coupon_selector_code_apply_button)!!
        // Typed as a user types: added to what the field holds.
        input.append("HERON-56")
        apply.performClick()
        val refused = { (ShadowDialog.getLatestDialog() as AlertDialog?)?.let { findText(it.window!!.decorView, "This promo code does not exist") } }
        assertTrue("served: ${ShopServer.served}", runUntil { refused() != null })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        input.text.clear()
        input.append("HERON-55")
        apply.performClick()
        assertTrue("served: ${ShopServer.served}", runUntil { cart.supportFragmentManager.fragments.none { it is CouponSelectorFragment } })
        assertTrue(ShadowToast.showedToast(app.getString(R.string.shoppingcart_coupon_selector_dispatch_referral_code_success)))
    }
}
