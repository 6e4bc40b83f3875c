package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation4.NavigationHandler
import app.shopmain.WalletActionListener
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.WalletActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.WalletSettingData
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.shopapp.ShopMainFragmentV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import shopserver.ShopServer
import java.time.Duration

/**
 * Job 46: a member pays in the store from the main screen's wallet pay item: the wallet asks for the passcode, then
 * shows the pay code (a QR code) for the member's stored value card with its balance; when the store has scanned it,
 * the payment's success dialog shows the amount paid.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// A phone of today's size: the passcode page's keypad sits below a 150 dp top margin.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class WalletPayTest : ShopServerTest() {
    @After
    fun logOut() {
        logOutMember()
    }

    @Test
    fun walletPayItemAsksThePasscodeThenShowsThePayCodeAndThePaymentsSuccess() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A logged-in member: the auth cookie stored as the app's AuthCookieInterceptor stores it after login.
        logInMember(app)
        // The shop's wallet is on, as the VIP display settings of an earlier start stored it (VipSettingsSubscriber).
        AppConfig.setWalletEnabledFlag(true)
        AppConfig.setWalletSettingData(WalletSettingData(true, "NyPay"))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.content_frame) as ShopMainFragmentV2
        // A tap on the top bar's wallet pay item: CustomUITopBarView hands it to NavigationHandler with the main
        // screen's WalletActionListener; the app first fetches the member's multipass token (data/rest/wallet-multipass-token.json).
        NavigationHandler(main).navigate(NavigationAction.NavTo91APPWalletPayOffline, null, WalletActionListener(home))
        var open: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue("the wallet pay item opens the wallet", runUntil { open = shadowOf(main).nextStartedActivityForResult; open != null })
        val intent = open!!.intent
        assertEquals(WalletActivity::class.java.name, intent.component!!.className)
        assertEquals("mp-token-1001", intent.getStringExtra("walletMultiPass"))
        assertEquals("PayOffline", intent.getStringExtra("walletLanding"))
        // The welcome page follows the build's setting wallet/shouldWelcome (res/raw/info.json: on).
        assertTrue(intent.getBooleanExtra("shouldWalletWelcome", false))

        // The wallet logs in with the token (data/rest/wallet-*.json: an activated wallet) and asks for the passcode.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        val root = wallet.window.decorView
        assertTrue("the wallet asks for the passcode: ${ShopServer.served.filter { "wallet" in it }}", runUntil {
            wallet.supportFragmentManager.fragments.any { it is PasscodeEnterFragment && it.isResumed } && "Passcode enter" in composeTexts(root)
        })
        for (digit in listOf("1", "3", "5", "7", "9", "0")) {
            tapText(root, digit)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        // The passcode buys a grant, and the pay page shows the stored value card's pay code as a QR code.
        assertTrue("the pay page shows the pay code: ${ShopServer.served.filter { "wallet" in it }} ${composeTexts(root)}", runUntil {
            // The notice above the code image shows only with the image.
            wallet.supportFragmentManager.fragments.any { it is PayOfflineFragment && it.isResumed } &&
                "Stop before transaction completed" in composeTexts(root)
        })
        val shown = composeTexts(root)
        println("Pay page: $shown")
        assertTrue(shown.toString(), shown.contains("8800 1234 5678"))
        assertTrue(shown.toString(), shown.contains("NT$1,250"))
        assertTrue(ShopServer.served.any { it.startsWith("POST /api/wallet/users/wu-1001/payment-codes") })

        // The store scans the code; the app's polling finds the payment done and shows the success dialog with the amount.
        var dialogView: View? = null
        assertTrue("the payment's success dialog comes up", runUntil {
            dialogView = wallet.supportFragmentManager.findFragmentByTag("pay.offline.success")?.view
            dialogView != null
        })
        assertEquals("NT$350", dialogView!!.findViewById<TextView>(R.id.pay_success_total_amount)!!.text.toString())
    }
}
