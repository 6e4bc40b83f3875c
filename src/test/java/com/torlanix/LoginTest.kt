package com.torlanix

import android.os.Looper
import com.torlanix.base.config.ShoppingCartWebViewConfig
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.main.LoginMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import router.ShoppingCartNavigator

/** Job 31: a guest's cart button (the web cart without guest checkout) opens the login screen. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class LoginTest : ShopServerTest() {
    @Test
    fun guestCartOpensTheLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        ShoppingCartWebViewConfig(app).isShoppingCartWebViewEnable = true
        ShoppingCartNavigator(app).openShoppingCart()
        val next = shadowOf(app).nextStartedActivity!!
        assertEquals(LoginMainActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginMainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        printScreen(login)
        assertTrue(login.supportFragmentManager.fragments.any { it is LoginMainFragment && it.isResumed })
    }
}
