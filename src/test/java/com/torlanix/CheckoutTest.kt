package com.torlanix

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.shoppingcart.checkout2.CheckoutRadioView
import com.google.gson.JsonParser
import com.torlanix.base.config.ShoppingCartWebViewConfig
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.banklist.BankListFragment
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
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
import router.ShoppingCartNavigator
import shopserver.ShopServer
import talvirel.PromoCodePrefs
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/**
 * Job 28: in the shop's native cart (its web cart off), a member's cart from the shop server (data/rest/shopping-cart-v4.json)
 * goes on with "next step" to checkout, which lists the shop's payment methods and delivery methods for the order; the
 * checkout's own "next step" then opens the shop's payment page for the order (data/rest/pay-process.json).
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class CheckoutTest : ShopServerTest() {
    @Test
    fun cartNextStepOpensCheckoutWithTheShopsMethodsThenItsPaymentPage() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A member's session (the auth cookie a login leaves) and the shop's setting: the native cart.
        logInMember(app)
        ShoppingCartWebViewConfig(app).isShoppingCartWebViewEnable = false

        // The cart as the app opens it (e.g. the pay page's way back to the cart): ShoppingCartNavigator.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ShoppingCartNavigator(host).openShoppingCartActivity(null)
        val open = awaitStartedActivity(host)!!
        assertEquals(ShoppingCartActivity::class.java.name, open.component!!.className)
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java, open).setup().get()
        val screen = cart.window.decorView

        // Step 1 lists the cart; its "next step" button goes on to checkout.
        assertNotNull("the cart's item", awaitText(screen, "Linen Shirt"))
        val step1 = cart.supportFragmentManager.fragments.filterIsInstance<ShoppingCartDaldeNexFragment>().single()
        step1.requireView().findViewById<Button>(R.id.shoppingcart_next_step_button)!!.performClick()

        assertNotNull("payment method", awaitText(screen, "Credit Card"))
        assertNotNull("payment method", awaitText(screen, "ATM Transfer"))
        assertNotNull("delivery method", awaitText(screen, "Home Delivery"))
        val checkout = cart.supportFragmentManager.fragments.filterIsInstance<ShoppingCartCheckoutAndDeliveryFragment>().single()

        // Its "next step" sends the order's choices (PayProcess) and goes on to the shop's payment page for the order.
        checkout.requireView().findViewById<Button>(R.id.shoppingcart_next_step_button)!!.performClick()
        val pay = awaitFragment(cart) { it is TaiwanPayReadyFragment } as TaiwanPayReadyFragment
        assertEquals("https://${ShopServer.HOST}:${ShopServer.PORT}/Pay?k=order-7001", shadowOf(pay.webView!!).lastLoadedUrl)
    }

    /**
     * Job 28: at checkout of a cart whose shop offers several payment methods (data/rest/shopping-cart-v4-autumn.json: card
     * installments chosen, LINE Pay, partner bank cards, pay later, an offline transfer, free), a tap on LINE Pay chooses it:
     * the cart goes to the shop for recalculation with LINE Pay as the payment method, and no bank list opens.
     */
    @Test
    fun tappingAnotherPaymentMethodChoosesItForRecalculation() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        ShoppingCartWebViewConfig(app).isShoppingCartWebViewEnable = false
        PromoCodePrefs(app).promoCode = "AUTUMN"

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ShoppingCartNavigator(host).openShoppingCartActivity(null)
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java, awaitStartedActivity(host)!!).setup().get()
        val screen = cart.window.decorView
        assertNotNull("the cart's item; served: ${ShopServer.served}", awaitText(screen, "Cast Iron Kettle"))
        cart.supportFragmentManager.fragments.filterIsInstance<ShoppingCartDaldeNexFragment>().single()
            .requireView().findViewById<Button>(R.id.shoppingcart_next_step_button)!!.performClick()

        val linePay = awaitText(screen, "LINE Pay", height = 4000, shownOnly = true)
        assertNotNull("payment method", linePay)
        generateSequence(linePay) { it.parent as? View }.first { it is CheckoutRadioView }.performClick()
        assertTrue("served: ${ShopServer.served}", runUntil { ShopServer.served.any { it.startsWith("POST /webapi/ShoppingCartV4/Calculate") } })
        assertTrue(cart.supportFragmentManager.fragments.none { it is BankListFragment })
        val server = ShopServer.start()
        val calculate = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }
            .last { it.path!!.startsWith("/webapi/ShoppingCartV4/Calculate") }
        val cartJson = calculate.body.readUtf8().split("&").first { it.startsWith("shoppingCartJson=") }
            .substringAfter("=").let { URLDecoder.decode(it, "UTF-8") }
        val root = JsonParser.parseString(cartJson).asJsonObject
        val payType = (root.getAsJsonObject("Data") ?: root).getAsJsonObject("SelectedCheckoutPayTypeGroup")
        assertEquals("LinePay", payType["StatisticsTypeDef"].asString)
    }

    /**
     * Job 28: at checkout of a cart with the shop's own offline payment chosen (data/rest/shopping-cart-v4-offline-pay.json),
     * the payment's declaration link opens its declaration page, which lists the shop's payment details
     * (data/rest/payment-info-offline.json, asked for with the shop's id).
     */
    @Test
    fun offlinePaymentDeclarationListsTheShopsPaymentDetails() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        ShoppingCartWebViewConfig(app).isShoppingCartWebViewEnable = false
        PromoCodePrefs(app).promoCode = "BANKXFER"

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ShoppingCartNavigator(host).openShoppingCartActivity(null)
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java, awaitStartedActivity(host)!!).setup().get()
        val screen = cart.window.decorView
        assertNotNull("the cart's item; served: ${ShopServer.served}", awaitText(screen, "Tea Ceremony Bowl"))
        cart.supportFragmentManager.fragments.filterIsInstance<ShoppingCartDaldeNexFragment>().single()
            .requireView().findViewById<Button>(R.id.shoppingcart_next_step_button)!!.performClick()

        val link = awaitText(screen, app.getString(R.string.shopping_cart_payment_description_title), height = 4000, shownOnly = true)
        assertNotNull("the offline payment's declaration link", link)
        link!!.performClick()
        assertNotNull("served: ${ShopServer.served}", awaitText(screen, "Harbor Bank (812)", shownOnly = true))
        assertNotNull(findText(screen, "0123-456-789", shownOnly = true))
    }

    /** Runs the main looper while the app works on other threads, until [cart] holds a fragment that [matches]. */
    private fun awaitFragment(cart: ShoppingCartActivity, matches: (Fragment) -> Boolean): Fragment? {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            cart.supportFragmentManager.fragments.firstOrNull(matches)?.let { return it }
            Thread.sleep(50)
        }
        return null
    }
}
