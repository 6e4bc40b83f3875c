package com.torlanix

import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.torlanix.base.config.ShoppingCartWebViewConfig
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import router.ShoppingCartNavigator
import shopserver.ShopServer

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
