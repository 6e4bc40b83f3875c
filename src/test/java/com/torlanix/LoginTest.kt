package com.torlanix

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation4.NavigationHandler
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.base.config.ShoppingCartWebViewConfig
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.fragments.LoginSimpleFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import router.ShoppingCartNavigator
import shopserver.ShopServer
import talvirel.CookieStore
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Job 31: a guest's cart opens the login screen; there the member enters the cell phone number the
 * shop asks for and the password, logs in, and the app keeps the shop's auth cookie, closes the login and opens the cart.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class LoginTest : ShopServerTest() {
    /** As a guest's web cart (no guest checkout) opens the login; it shows once the shop's phone countries are in. */
    private fun openLoginFromGuestCart(): LoginMainActivity {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        ShoppingCartWebViewConfig(app).isShoppingCartWebViewEnable = true
        ShoppingCartNavigator(app).openShoppingCart()
        val login = Robolectric.buildActivity(LoginMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        await { findText(login.window.decorView, "TW+886") != null }
        return login
    }

    /** Runs the main looper while the app works on other threads, until [done] (at most 15 s). */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    @After
    fun logOut() {
        logOutMember()
    }

    @Test
    fun guestsMemberTabOpensTheLogin() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // The bottom bar's member tab, for a guest: the guest member page, routed by its key (routing_login.xml) into the content holder.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigationHandler(host).navigate(NavigationAction.NavToMember, null, null)
        val open = awaitStartedActivity(host, 5_000)
        assertNotNull("the member tab starts a screen", open)
        assertEquals(ContentFragmentHolderActivity::class.java.name, open!!.component!!.className)
        val guestPage = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        assertTrue(guestPage.supportFragmentManager.findFragmentById(R.id.content_frame) is LoginSimpleFragment)

        // The page waits for its login button, which opens the member zone, whose login interceptor opens the login instead.
        assertNull("the guest page opens nothing untapped", awaitStartedActivity(guestPage, 1_000))
        guestPage.findViewById<View>(R.id.btn_login)!!.performClick()
        val zone = awaitStartedActivity(guestPage, 5_000)
        assertNotNull("the guest page opens the member zone's route", zone)
        val zoneScreen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, zone).setup().get()
        assertEquals(LoginMainActivity::class.java.name, awaitStartedActivity(zoneScreen, 5_000)?.component?.className)
    }

    @Test
    fun guestLogsInWithPhoneAndPassword() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // The web cart without guest checkout sends a guest to the login screen.
        ShoppingCartWebViewConfig(app).isShoppingCartWebViewEnable = true
        ShoppingCartNavigator(app).openShoppingCart()
        val next = shadowOf(app).nextStartedActivity!!
        assertEquals(LoginMainActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginMainActivity::class.java, next).setup().get()

        // The account: the shop asks for a cell phone number (country from rest/country-profiles.json).
        val screen = login.window.decorView
        await { findText(screen, "TW+886") != null }
        screen.findViewById<CustomInputTextLayout>(R.id.id_et_phone)!!.editText.append("912345678")
        screen.findViewById<View>(R.id.id_btn_login)!!.performClick()

        // A registered member (GetNineYiMemberRegisterStatus: API3021): the password page for that number.
        await { login.supportFragmentManager.fragments.any { it is LoginPasswordFragment && it.isResumed } }
        val passwordPage = login.supportFragmentManager.fragments.first { it is LoginPasswordFragment }.requireView()
        assertNotNull(findText(passwordPage, "+886 912345678", shownOnly = true))
        // Typed as a user types: added to what the field holds.
        passwordPage.findViewById<CustomInputTextLayout>(R.id.id_et_passwd)!!.editText.append("Wren-4826")
        ShadowToast.reset()
        passwordPage.findViewById<View>(R.id.id_btn_input_passwd)!!.performClick()

        // Logged in (LoginNineYiMember: API3091 with the auth cookie); the member's gift popups are closed with their button.
        await {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.present_comfirm_btn)?.performClick()
            login.isFinishing
        }
        assertTrue(ShopServer.served.any { it.startsWith("POST /WebAPI/AuthV3/LoginNineYiMember") })
        val server = ShopServer.start()
        val sent = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/WebAPI/AuthV3/LoginNineYiMember") }.body.readUtf8()
        assertTrue(sent, "&cellPhone=912345678&" in sent && "&password=Wren-4826&" in sent)
        assertEquals("member-auth", CookieStore.getInstance(app).getAuthCookie())
        assertEquals(login.getString(R.string.user_login_success), ShadowToast.getTextOfLatestToast())
        assertTrue(login.isFinishing)
        // The login goes on to the cart it was opened for.
        assertEquals(ShoppingCartV2Activity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun newNumberIsCheckedAndReachesTheRegistrationForm() {
        val login = openLoginFromGuestCart()
        val screen = login.window.decorView
        screen.findViewById<CustomInputTextLayout>(R.id.id_et_phone)!!.editText.append("955123456")
        screen.findViewById<View>(R.id.id_btn_login)!!.performClick()

        // Not a member yet (GetNineYiMemberRegisterStatus: API3022): the typed number's format is checked (IsValidNumber: API3701),
        // the shop is asked to register that number (CreateNineYiMemberRegisterRequest: API3031) and the registration form opens.
        await { login.supportFragmentManager.fragments.any { it is LoginChecksumFragment && it.isResumed } }
        assertTrue(ShopServer.served.toString(), ShopServer.served.any { it.startsWith("POST /webapi/AuthV4/IsValidNumber?cellPhone=955123456&aliasCode=TW&") })
        assertTrue(ShopServer.served.toString(), login.supportFragmentManager.fragments.any { it is LoginChecksumFragment })
        val server = ShopServer.start()
        val register = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/WebAPI/AuthV3/CreateNineYiMemberRegisterRequest") }
        assertTrue("cellPhone=955123456" in register.body.readUtf8())
    }

    @Test
    fun guestPicksThePhoneNumbersCountry() {
        val screen = openLoginFromGuestCart().window.decorView

        // The country code opens the list of the shop's phone countries (rest/country-profiles.json); a tap on one shows its code.
        screen.findViewById<View>(R.id.id_tv_country_code)!!.performClick()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        awaitText(ShadowDialog.getLatestDialog()!!.window!!.decorView, "Hong Kong +852")!!.performClick()
        await { findText(screen, "HK+852") != null }
        assertNotNull(findText(screen, "HK+852"))
    }
}
