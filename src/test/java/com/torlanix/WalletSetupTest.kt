package com.torlanix

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.garravio.sdk.wallet.AddCreditCardBottomSheetFragment
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.CreditCardManageFragment
import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.WalletActivity
import org.junit.After
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer
import app.navigation4.NavigationHandler
import app.shopmain.WalletActionListener
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.WalletSettingData
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.wallet.WalletWelcomeActivity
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

/**
 * Job 45: a guest opens the wallet from the main screen's wallet item (the shop has the wallet and its welcome page
 * on): the wallet welcome page comes up, and its next step hands the wallet link back to the main screen, which goes
 * on to the login with it.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class WalletSetupTest : ShopServerTest() {
    @After
    fun logOut() {
        logOutMember()
    }

    @Test
    fun guestsWalletItemShowsTheWelcomePageWhoseNextStepGoesOnToTheLogin() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // The shop's wallet is on, as the VIP display settings of an earlier start stored it (VipSettingsSubscriber);
        // the build's global setting wallet/shouldWelcome (res/raw/info.json) turns the welcome page on.
        AppConfig.setWalletEnabledFlag(true)
        AppConfig.setWalletSettingData(WalletSettingData(true, "NyPay"))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.content_frame) as ShopMainFragmentV2
        // A tap on the top bar's wallet-manage item: CustomUITopBarView hands it to NavigationHandler with the
        // main screen's WalletActionListener.
        NavigationHandler(main).navigate(NavigationAction.NavTo91APPWalletManage, null, WalletActionListener(home))
        shadowOf(Looper.getMainLooper()).idle()

        val open = shadowOf(main).nextStartedActivityForResult
        assertNotNull("the wallet item opens a screen", open)
        assertEquals(WalletWelcomeActivity::class.java.name, open.intent.component!!.className)
        val welcome = Robolectric.buildActivity(WalletWelcomeActivity::class.java, open.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        printScreen(welcome)
        // The activation title and the welcome text, with the build's wallet name (app_setting walletName).
        assertNotNull(findText(welcome.window.decorView, "Activate wallet: "))
        assertTrue(welcome.findViewById<TextView>(R.id.second_text)!!.text.startsWith("Wallet welcome:"))

        // The next step returns the wallet link (a guest has no wallet token yet), and the main screen opens the login with it.
        welcome.findViewById<TextView>(R.id.first_text)!!.performClick()
        assertTrue(welcome.isFinishing)
        val result = shadowOf(welcome)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("wallet-redirect://ManageAction", result.resultIntent.getStringExtra("REDIRECT_URL"))
        shadowOf(main).receiveResult(open.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val login = shadowOf(main).nextStartedActivityForResult
        assertNotNull("the welcome page's next step opens the login", login)
        assertEquals(LoginMainActivity::class.java.name, login.intent.component!!.className)
        assertEquals("wallet-redirect://ManageAction", login.intent.getStringExtra("redirectUrl"))
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    // A phone of today's size (as in WalletPayTest).
    @Config(qualifiers = "w411dp-h891dp")
    @Test
    fun membersWalletManageItemListsTheCreditCardsAndMakesAnotherTheDefault() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        AppConfig.setWalletEnabledFlag(true)
        AppConfig.setWalletSettingData(WalletSettingData(true, "NyPay"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.content_frame) as ShopMainFragmentV2
        // The top bar's wallet-manage item, for a member: the app fetches the multipass token and opens the wallet.
        NavigationHandler(main).navigate(NavigationAction.NavTo91APPWalletManage, null, WalletActionListener(home))
        var open: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue("the wallet-manage item opens the wallet", runUntil { open = shadowOf(main).nextStartedActivityForResult; open != null })
        assertEquals(WalletActivity::class.java.name, open!!.intent.component!!.className)
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, open!!.intent).setup().get()
        val root = wallet.window.decorView
        // The wallet's manage page (an activated wallet: data/rest/wallet-*.json), with the stored value card it loads.
        assertTrue("the manage page comes up: ${ShopServer.served.filter { "wallet" in it }}", runUntil {
            wallet.supportFragmentManager.fragments.any { it is ManageFragment && it.isResumed } &&
                composeTexts(root).containsAll(listOf("8800 1234 5678", "Manage credit card entry"))
        })
        tapText(root, "Manage credit card entry")
        // Card management lists the member's cards (data/rest/wallet-credit-cards.json): banks and last four digits.
        assertTrue("card management lists the cards: ${ShopServer.served.filter { "wallet" in it }} ${composeTexts(root)}", runUntil {
            wallet.supportFragmentManager.fragments.any { it is CreditCardManageFragment && it.isResumed } &&
                composeTexts(root).containsAll(listOf("Nyvo Bank", "4242", "Hoshi Bank", "5454"))
        })
        println("Card management: ${composeTexts(root)}")
        // The second card's default mark makes it the default: the wallet server is told, and the app confirms.
        tapText(root, "Default credit card")
        assertTrue("the card becomes the default: ${ShopServer.served.filter { "wallet" in it }}", runUntil {
            ShadowToast.getTextOfLatestToast() == "Credit card set default success"
        })
        assertTrue(ShopServer.served.any { it.startsWith("POST /api/wallet/users/wu-1001/payment-methods/cc-3002/set-default") })

        // The toolbar's instalment entry opens the instalment page, its buttons in the wallet theme's colour.
        var entry: android.view.View = findText(root, app.getString(R.string.credit_card_instalment_description))!!
        while (!entry.hasOnClickListeners()) entry = entry.parent as android.view.View
        entry.performClick()
        assertTrue("the instalment page comes up", runUntil {
            wallet.supportFragmentManager.fragments.any { it is com.garravio.sdk.wallet.OpenInstalmentFragment && it.isResumed }
        })
    }

    // A phone of today's size, in Traditional Chinese (the wallet asks its settings with lang=zh-TW).
    @Config(qualifiers = "zh-rTW-w411dp-h891dp")
    @Test
    fun membersAddCardEntryOnTheManagePageShowsTheSheetWithTheWalletsCardProvider() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        AppConfig.setWalletEnabledFlag(true)
        AppConfig.setWalletSettingData(WalletSettingData(true, "NyPay"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.content_frame) as ShopMainFragmentV2
        // The top bar's wallet-manage item, for a member, opens the wallet.
        NavigationHandler(main).navigate(NavigationAction.NavTo91APPWalletManage, null, WalletActionListener(home))
        var open: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue("the wallet-manage item opens the wallet", runUntil { open = shadowOf(main).nextStartedActivityForResult; open != null })
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, open!!.intent).setup().get()
        val root = wallet.window.decorView
        // The manage page: the stored value card and, as the member has no credit card yet (data/rest/wallet-payment-methods.json),
        // the add-card entry.
        assertTrue("the manage page comes up: ${ShopServer.served.filter { "wallet" in it }}", runUntil {
            wallet.supportFragmentManager.fragments.any { it is ManageFragment && it.isResumed } &&
                composeTexts(root).containsAll(listOf("8800 1234 5678", "Manage empty credit card"))
        })
        tapText(root, "Manage empty credit card")
        // The wallet's settings offer a Nyvo Bank card binding (data/rest/wallet-settings-card-providers.json), so a sheet
        // asks which way to add the card: through the bank, or the wallet's own card form.
        assertTrue("the add-card sheet lists the providers: ${ShopServer.served.filter { "wallet" in it }}", runUntil {
            val sheet = wallet.supportFragmentManager.fragments.filterIsInstance<AddCreditCardBottomSheetFragment>().firstOrNull()
            sheet?.dialog?.window?.decorView?.let { composeTexts(it).containsAll(listOf("Bind a Nyvo Bank card", "Add default credit card")) } == true
        })
    }

    /**
     * Card management's default add-card entry opens the wallet's own card form, whose bridge gives the member's wallet
     * token (data/rest/wallet-multipass-login.json) to the form's page, and nothing to a page of another site that the
     * form goes on to.
     */
    @Config(qualifiers = "zh-rTW-w411dp-h891dp", shadows = [PageLoadingWebView::class])
    @Test
    fun membersCardFormGivesTheWalletTokenOnlyToItsOwnPage() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        AppConfig.setWalletEnabledFlag(true)
        AppConfig.setWalletSettingData(WalletSettingData(true, "NyPay"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.content_frame) as ShopMainFragmentV2
        NavigationHandler(main).navigate(NavigationAction.NavTo91APPWalletManage, null, WalletActionListener(home))
        var open: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue("the wallet-manage item opens the wallet", runUntil { open = shadowOf(main).nextStartedActivityForResult; open != null })
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, open!!.intent).setup().get()
        val root = wallet.window.decorView
        assertTrue("the manage page comes up", runUntil {
            wallet.supportFragmentManager.fragments.any { it is ManageFragment && it.isResumed } && "Manage credit card entry" in composeTexts(root)
        })
        tapText(root, "Manage credit card entry")
        assertTrue("card management offers the wallet's card form: ${composeTexts(root)}", runUntil {
            wallet.supportFragmentManager.fragments.any { it is CreditCardManageFragment && it.isResumed } &&
                "Add default credit card" in composeTexts(root)
        })
        tapText(root, "Add default credit card")
        var form: AddCreditCardFragment? = null
        assertTrue("the card form comes up", runUntil {
            form = wallet.supportFragmentManager.fragments.filterIsInstance<AddCreditCardFragment>().firstOrNull { it.isResumed }; form != null
        })
        assertTrue(form!!.getAppInfo("""{"eventType":"User"}""").contains("wallet-access-1001"))
        findWebView(form!!.requireView())!!.loadUrl("https://www.example.com/terms")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", form!!.getAppInfo("""{"eventType":"User"}"""))
    }
}
