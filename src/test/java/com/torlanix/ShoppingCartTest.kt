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
}
