package com.torlanix

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.base.config.ShoppingCartWebViewConfig
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListActivity
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import router.ShoppingCartNavigator
import shopserver.ShopServer

/**
 * Job 28, store pickup: at checkout (reached as in CheckoutTest), the shop's "Store Pickup" delivery method
 * (data/rest/shopping-cart-v4.json) offers its store list; tapping it opens the list of the shop's pickup stores
 * (data/rest/pickup-store-list.json), and going back returns to the checkout.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class CheckoutStoreTest : ShopServerTest() {
    @Test
    fun storePickupOpensTheShopsStoreListThenBackToCheckout() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        ShoppingCartWebViewConfig(app).isShoppingCartWebViewEnable = false

        // The cart as the app opens it, then its "next step" to checkout.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ShoppingCartNavigator(host).openShoppingCartActivity(null)
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java, awaitStartedActivity(host)!!).setup().get()
        val screen = cart.window.decorView
        assertNotNull("the cart's item; served: ${ShopServer.served}", awaitText(screen, "Linen Shirt"))
        cart.supportFragmentManager.fragments.filterIsInstance<ShoppingCartDaldeNexFragment>().single()
            .requireView().findViewById<Button>(R.id.shoppingcart_next_step_button)!!.performClick()

        // Checkout offers the shop's store pickup; its store-list link opens the store list.
        assertNotNull("delivery method", awaitText(screen, "Store Pickup"))
        val storeListLink = awaitText(screen, app.getString(R.string.shoppingcart_store_list))!!
        storeListLink.performClick()
        val open = awaitStartedActivity(cart)!!
        assertEquals(ShoppingCartStoreListActivity::class.java.name,
            app.packageManager.resolveActivity(open, 0)!!.activityInfo.name)

        // The list shows the shop's pickup stores (city and name, address) for a local area's pickup (type 1).
        val storeList = Robolectric.buildActivity(ShoppingCartStoreListActivity::class.java, open).setup().get()
        assertNotNull("store", awaitText(storeList.window.decorView, "Taipei Daan Store"))
        assertNotNull("store address", findText(storeList.window.decorView, "No. 12, Daan Rd, Taipei"))
        assertNotNull("store", findText(storeList.window.decorView, "Taipei Xinyi Store"))
        assertTrue(ShopServer.served.toString(), ShopServer.served.any { it.contains("GetLocationListForPickup") && it.contains("type=1") })

        // Back (the list's back button) closes it; the checkout is still there.
        storeList.onBackPressedDispatcher.onBackPressed()
        assertTrue(storeList.isFinishing)
        assertNotNull("checkout", findText(screen, "Store Pickup"))
    }
}
