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
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.WalletActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.WalletSettingData
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.shopapp.ShopMainFragmentV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowChoreographer
import shopserver.ShopServer
import java.time.Duration

/**
 * Job 46, stored value: a member tops up the wallet's stored value card from the main screen's stored-value item: after
 * the passcode the top-up page shows the card with its balance and the amounts to choose; a chosen amount paid from the
 * member's credit card ends in the top-up's success dialog with the amount and the new balance.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// A phone of today's size: the wallet's keypads do not fit Robolectric's default 470 dp screen.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class StoredValueTest : ShopServerTest() {
    @After
    fun logOut() {
        logOutMember()
    }

    @Test
    fun storedValueItemTopsUpTheCardFromTheCreditCard() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A logged-in member (auth cookie), and the shop's wallet on, as VipSettingsSubscriber stores it.
        logInMember(app)
        AppConfig.setWalletEnabledFlag(true)
        AppConfig.setWalletSettingData(WalletSettingData(true, "NyPay"))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.content_frame) as ShopMainFragmentV2
        // A tap on the main screen's stored-value item: CustomUITopBarView hands it to NavigationHandler with the main
        // screen's WalletActionListener; the app fetches the member's multipass token and opens the wallet.
        NavigationHandler(main).navigate(NavigationAction.NavTo91APPWalletStoredValue, null, WalletActionListener(home))
        var open: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue("the stored-value item opens the wallet", runUntil { open = shadowOf(main).nextStartedActivityForResult; open != null })
        val intent = open!!.intent
        assertEquals(WalletActivity::class.java.name, intent.component!!.className)
        assertEquals("StoredValue", intent.getStringExtra("walletLanding"))

        // The wallet logs in with the token and asks for the passcode; the passcode buys a grant.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        val root = wallet.window.decorView
        assertTrue("the wallet asks for the passcode: ${ShopServer.served.filter { "wallet" in it }}", runUntil {
            wallet.supportFragmentManager.fragments.any { it is PasscodeEnterFragment && it.isResumed } && "Passcode enter" in composeTexts(root)
        })
        for (digit in listOf("1", "3", "5", "7", "9", "0")) tapText(root, digit)
        // The top-up page's amount cursor blinks forever: frames run only as the test moves the clock on (idleFor).
        ShadowChoreographer.setPaused(true)

        // The top-up page (the wallet recommends topping up online): the stored value card with its balance, the
        // settings' amounts to choose and the member's credit card to pay with.
        assertTrue("the top-up page shows the card: ${ShopServer.served.filter { "wallet" in it }} ${composeTexts(root)}", runUntil {
            wallet.supportFragmentManager.fragments.any { it is StoredValueFragment && it.isResumed } &&
                composeTexts(root).containsAll(listOf("8800 1234 5678", "NT$1,250", "NT$500", "Nyvo Bank"))
        })
        println("Top-up page: ${composeTexts(root)}")
        // Its title is the wallet settings' title (rest/wallet-settings.json).
        assertTrue("the top-up page's title", runUntil { findText(root, "NyPay top-up") != null })

        tapText(root, "NT$500")
        tapText(root, app.getString(R.string.dialog_confirm))
        var dialogView: View? = null
        assertTrue("the top-up's success dialog comes up: ${ShopServer.served.filter { "wallet" in it }}", runUntil {
            dialogView = wallet.supportFragmentManager.findFragmentByTag("wallet.success")?.view
            dialogView != null
        })
        assertTrue(ShopServer.served.any { it.startsWith("POST /api/wallet/users/wu-1001/stored-values") })
        assertEquals("NT$500", dialogView!!.findViewById<TextView>(R.id.stored_success_amount)!!.text.toString())
        assertEquals("NT$1,750", dialogView!!.findViewById<TextView>(R.id.stored_success_balance)!!.text.toString())
        // The dialog's button reads as a button does ("OK"), not as a layout placeholder.
        assertEquals("OK", dialogView!!.findViewById<TextView>(R.id.dialog_positive_btn)!!.text.toString())
        // Its OK leaves the top-up page, as the back key does.
        dialogView!!.findViewById<View>(R.id.dialog_positive_btn)!!.performClick()
        assertTrue("OK leaves the top-up page", runUntil {
            wallet.isFinishing || wallet.supportFragmentManager.fragments.none { it is StoredValueFragment && it.isResumed }
        })
    }
}
