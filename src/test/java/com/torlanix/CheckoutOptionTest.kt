package com.torlanix

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonParser
import com.torlanix.base.config.ShoppingCartWebViewConfig
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionActivity
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
 * Job 28, other delivery options: at checkout (reached as in CheckoutTest), the shop's home delivery comes as standard or
 * express (data/rest/shopping-cart-v4.json); its "other options" link opens the list of those options, and choosing
 * express and confirming sends the choice for recalculation (data/rest/shopping-cart-calculate.json) and returns to the
 * checkout, which then shows express delivery.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class CheckoutOptionTest : ShopServerTest() {
    @Test
    fun otherOptionLinkListsTheShopsOptionsAndTheChosenOneReturnsToCheckout() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        ShoppingCartWebViewConfig(app).isShoppingCartWebViewEnable = false

        // The cart as the app opens it, then its "next step" to checkout.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ShoppingCartNavigator(host).openShoppingCartActivity(null)
        val cartController = Robolectric.buildActivity(ShoppingCartActivity::class.java, awaitStartedActivity(host)!!).setup()
        val cart = cartController.get()
        val screen = cart.window.decorView
        assertNotNull("the cart's item; served: ${ShopServer.served}", awaitText(screen, "Linen Shirt"))
        cart.supportFragmentManager.fragments.filterIsInstance<ShoppingCartDaldeNexFragment>().single()
            .requireView().findViewById<Button>(R.id.shoppingcart_next_step_button)!!.performClick()

        // Checkout: home delivery, standard, with a link to its other options.
        assertNotNull("selected delivery type", awaitText(screen, "Standard Delivery"))
        val link = awaitText(screen, app.getString(R.string.shoppingcart_other_options), shownOnly = true)!!
        link.performClick()
        val open = awaitStartedActivity(cart)!!
        assertEquals(ShoppingCartDeliveryOtherOptionActivity::class.java.name,
            app.packageManager.resolveActivity(open, 0)!!.activityInfo.name)
        cartController.pause().stop()

        // The options screen lists the shop's two options; choose express and confirm.
        val options = Robolectric.buildActivity(ShoppingCartDeliveryOtherOptionActivity::class.java, open).setup().get()
        val optionsScreen = options.window.decorView
        assertNotNull("option", awaitText(optionsScreen, "Standard Delivery"))
        val express = awaitText(optionsScreen, "Express Delivery")!!
        (express.parent as View).performClick()
        findText(optionsScreen, app.getString(R.string.shoppingcart_other_options_shipping_confirm))!!.performClick()
        assertTrue(options.isFinishing)

        // Back at checkout: the cart goes to the shop for recalculation with express chosen, and checkout shows express.
        cartController.restart().resume()
        assertNotNull("chosen option; served: ${ShopServer.served}", awaitText(screen, "Express Delivery"))
        assertNull(findText(screen, "Standard Delivery"))
        val server = ShopServer.start()
        val calculate = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }
            .first { it.path!!.startsWith("/webapi/ShoppingCartV4/Calculate") }
        val cartJson = calculate.body.readUtf8().split("&").first { it.startsWith("shoppingCartJson=") }
            .substringAfter("=").let { URLDecoder.decode(it, "UTF-8") }
        val root = JsonParser.parseString(cartJson).asJsonObject
        val sent = (root.getAsJsonObject("Data") ?: root).getAsJsonObject("CheckoutType")
            .getAsJsonArray("DisplayShippingTypeList")[0].asJsonObject.getAsJsonArray("DeliveryTypeList")
            .associate { it.asJsonObject["TypeName"].asString to it.asJsonObject["IsSelected"].asBoolean }
        assertEquals(mapOf("Standard Delivery" to false, "Express Delivery" to true), sent)
    }
}
