package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.WalletActivity
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.WalletSettingData
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.scan.BarcodeScannerActivity
import com.torlanix.scan.ProcessBarcodeFunction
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
import shopserver.ShopServer
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * Job 46, pay with a URL: a member scans the shop's wallet pay URL (a QR code) with the app's barcode scanner; the wallet
 * opens the confirm-to-pay page with the amount the server asks and the member's stored value card, and the member
 * confirms: after the passcode the payment is made and its success dialog shows the amount paid.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// A phone of today's size: the passcode page's keypad sits below a 150 dp top margin.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class ConfirmToPayTest : ShopServerTest() {
    /** A URL QR code as ML Kit's detector reports it. */
    private fun scannedUrl(url: String): Barcode = Barcode(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
        when (method.name) {
            "getFormat" -> Barcode.FORMAT_QR_CODE
            "getValueType" -> Barcode.TYPE_URL
            "getRawValue", "getDisplayValue" -> url
            else -> null
        }
    } as BarcodeSource)

    @After
    fun logOut() {
        logOutMember()
    }

    @Test
    fun aScannedWalletPayUrlShowsThePaymentAndPaysItAfterThePasscode() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A logged-in member (auth cookie) who pays with the wallet, and the shop's wallet on (VipSettingsSubscriber).
        logInMember(app)
        ConfigManager.getMemberPrefs().selectedPayMethodTalsaRo = true
        AppConfig.setWalletEnabledFlag(true)
        AppConfig.setWalletSettingData(WalletSettingData(true, "NyPay"))

        // The scan entry opens the scanner through its route (as in BarcodeScanTest).
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NyRouter.findRouteByPath("com.torlanix.base.router.args.BarcodeScannerActivity").navigate(host, null)
        shadowOf(Looper.getMainLooper()).idle()
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // The camera reports the shop's wallet pay URL; the scanner hands it to the wallet (multipass token first).
        val payUrl = "https://localhost:8089/wallet/pay?walletLanding=ConfirmToPay&code=PAY-5001"
        ProcessBarcodeFunction(scanner.viewModel).invoke(scannedUrl(payUrl))
        var open: android.content.Intent? = null
        assertTrue("the scanned pay URL opens the wallet: ${ShopServer.served}", runUntil {
            open = shadowOf(scanner).nextStartedActivityForResult?.intent
            open?.component?.className == WalletActivity::class.java.name
        })
        assertEquals("ConfirmToPay", open!!.getStringExtra("walletLanding"))
        assertEquals(payUrl, open!!.getStringExtra("paymentUrl"))

        // The wallet logs in and opens the confirm page: the payment the code asks for (data/rest/wallet-pending-payment.json)
        // and the member's stored value card to pay with (data/rest/wallet-payment-methods.json).
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, open).setup().get()
        val root = wallet.window.decorView
        assertTrue("the confirm page shows the payment: ${ShopServer.served.filter { "wallet" in it }} ${composeTexts(root)}", runUntil {
            wallet.supportFragmentManager.fragments.any { it is ConfirmToPayFragment && it.isResumed } &&
                composeTexts(root).containsAll(listOf("NT$480", "8800 1234 5678"))
        })
        println("Confirm page: ${composeTexts(root)}")
        assertTrue(ShopServer.served.any { it.startsWith("GET /api/wallet/pending-payments?code=PAY-5001") })

        // Confirm, then the passcode: its grant pays the payment with the stored value card.
        tapText(root, "Confirm to pay")
        assertTrue("the wallet asks for the passcode", runUntil {
            wallet.supportFragmentManager.fragments.any { it is PasscodeEnterFragment && it.isResumed } && "Passcode enter" in composeTexts(root)
        })
        for (digit in listOf("1", "3", "5", "7", "9", "0")) tapText(root, digit)
        var dialogView: View? = null
        assertTrue("the payment's success dialog comes up: ${ShopServer.served.filter { "wallet" in it }}", runUntil {
            dialogView = wallet.supportFragmentManager.findFragmentByTag("pay.success")?.view
            dialogView != null
        })
        assertTrue(ShopServer.served.any { it.startsWith("POST /api/wallet/users/wu-1001/payments") })
        assertEquals("NT$480", dialogView!!.findViewById<TextView>(R.id.pay_success_total_amount)!!.text.toString())
    }

    /**
     * Job 45/46, a wallet error: the scanned pay code's payment was cancelled (data/rest/wallet-pending-payment-cancelled.json):
     * the wallet shows its error dialog (with its close button), and the button runs the dialog's action, which closes the wallet.
     */
    @Test
    fun aCancelledPaymentsPayUrlShowsTheWalletsErrorDialog() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        AppConfig.setWalletEnabledFlag(true)
        AppConfig.setWalletSettingData(WalletSettingData(true, "NyPay"))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NyRouter.findRouteByPath("com.torlanix.base.router.args.BarcodeScannerActivity").navigate(host, null)
        shadowOf(Looper.getMainLooper()).idle()
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        ProcessBarcodeFunction(scanner.viewModel).invoke(scannedUrl("https://localhost:8089/wallet/pay?walletLanding=ConfirmToPay&code=PAY-5009"))
        var open: android.content.Intent? = null
        assertTrue("the scanned pay URL opens the wallet: ${ShopServer.served}", runUntil {
            open = shadowOf(scanner).nextStartedActivityForResult?.intent
            open?.component?.className == WalletActivity::class.java.name
        })

        val wallet = Robolectric.buildActivity(WalletActivity::class.java, open).setup().get()
        var dialogView: View? = null
        assertTrue("the error dialog comes up: ${ShopServer.served.filter { "wallet" in it }}", runUntil {
            dialogView = wallet.supportFragmentManager.findFragmentByTag("wallet.error")?.view
            dialogView != null
        })
        assertEquals(app.getString(R.string.pending_status_timeout_desc), dialogView!!.findViewById<TextView>(R.id.description)!!.text.toString())
        val close = dialogView!!.findViewById<TextView>(R.id.dialog_positive_btn)!!
        assertEquals(app.getString(R.string.dialog_close), close.text.toString())
        // The button takes the wallet theme's colours (data/rest/wallet-theme.json): its background tinted, its text white.
        assertEquals(android.graphics.Color.WHITE, close.currentTextColor)
        close.performClick()
        assertTrue("the close button closes the wallet", runUntil { wallet.isFinishing })
    }
}
