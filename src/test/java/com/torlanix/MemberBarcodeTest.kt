package com.torlanix

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.memberprofile.BrivaNorPreferences
import app.navigation4.NavigationHandler
import app.startup3.AppPreferences
import com.torlanix.brivanor.barcode.einvoicecarrier.FinishedUpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import com.torlanix.data.model.brivanor.VipShopMemberCard
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.utils.CookieUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import shopserver.ShopServer
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/** Job 37: the member-barcode action shows the member's barcode dialog; its button sets the e-invoice carrier, which the server stores. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class MemberBarcodeTest : ShopServerTest() {
    /** Runs the main looper while the app works on other threads, until [activity] shows the dialog tagged [tag]. */
    private fun <T : DialogFragment> awaitDialog(activity: FragmentActivity, tag: String, timeoutMillis: Long = 20_000): T? {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            @Suppress("UNCHECKED_CAST")
            (activity.supportFragmentManager.findFragmentByTag(tag) as? T)?.takeIf { it.dialog?.isShowing == true }?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun memberBarcodeDialogShowsTheMembersCodeAndItsButtonSetsTheEInvoiceCarrier() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A logged-in member: the auth cookie stored as the app's AuthCookieInterceptor stores it after login,
        // and the member's id and card as BrivaNorPreferences.onDataLoaded stores them from the member data (GetVipInfo).
        logInMember(app)
        CookieUtils.refreshCookieHeader(app)
        AppPreferences().putLongPreference("com.login.member.member.id", 1001)
        val card = VipShopMemberCard(11, "M0001", "CODE_128")
        BrivaNorPreferences(app).run { saveBarcode(card); saveBarcodeType(card) }

        // The custom UI's member-barcode action (bottom bar or side menu item) goes through NavigationHandler.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigationHandler(host).navigate(NavigationAction.ShowMemberBarcode, null, null)
        val barcode = awaitDialog<MemberBarCodeDialogFragment>(host, "memberBarCodeDialog")
        assertNotNull("the member barcode dialog opens", barcode)
        val barcodeView = barcode!!.requireView()
        assertNotNull("the dialog shows the member's code", findText(barcodeView, "M0001"))
        assertNotNull("and a close button", findText(barcodeView, "Close"))
        assertTrue("with its barcode image", (barcodeView.findViewById<ImageView>(R.id.member_code_img)!!.drawable as? BitmapDrawable)?.bitmap != null)

        // No carrier stored yet: the dialog's button offers to set one and opens the carrier dialog.
        val setCarrier = findText(barcodeView, app.getString(R.string.set_e_invoice_carrier_btn))
        assertNotNull("the button offers to set the carrier", setCarrier)
        setCarrier!!.performClick()
        val carrier = awaitDialog<UpdateEInvoiceCarrierDialog>(host, "setEInvoiceCarrierDialog")
        assertNotNull("the carrier dialog opens", carrier)
        // It loads the member's carrier (data/rest/carrier-code.json: none yet) and hides its spinner when done.
        val spinner = carrier!!.requireView().findViewById<android.view.View>(R.id.progress_view)!!
        val end = System.currentTimeMillis() + 10_000
        while (spinner.visibility != android.view.View.INVISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(ShopServer.served.toString(), ShopServer.served.any { it.startsWith("GET /webapi/VIPMember/GetCarrierCode") })

        // The member types a carrier and confirms: the app sends it, stores it and says it is saved.
        // Typed as a user types: added to what the field holds.
        carrier.carrierEditText.append("/HEL7+2Q")
        carrier.requireView().findViewById<android.view.View>(R.id.dialog_positive_btn)!!.performClick()
        assertNotNull("the saved notice opens", awaitDialog<FinishedUpdateEInvoiceCarrierDialog>(host, "finishedUpdateEInvoiceCarrierDialog"))
        assertTrue(ShopServer.served.toString(), ShopServer.served.any { it.startsWith("POST /webapi/VIPMember/InsertOrUpdateCarrierCode") })
        assertEquals("/HEL7+2Q", BrivaNorPreferences(app).getEinvoiceCarrier())
        val server = ShopServer.start()
        val sent = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/webapi/VIPMember/InsertOrUpdateCarrierCode") }
        assertEquals("CarrierCode=/HEL7+2Q", URLDecoder.decode(sent.body.readUtf8(), "UTF-8"))
    }

    @Test
    fun aMalformedCarrierIsRefusedWithTheCarrierFormatHint() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        CookieUtils.refreshCookieHeader(app)
        AppPreferences().putLongPreference("com.login.member.member.id", 4242)
        val card = VipShopMemberCard(12, "M0420", "CODE_128")
        BrivaNorPreferences(app).run { saveBarcode(card); saveBarcodeType(card) }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigationHandler(host).navigate(NavigationAction.ShowMemberBarcode, null, null)
        val barcode = awaitDialog<MemberBarCodeDialogFragment>(host, "memberBarCodeDialog")!!
        findText(barcode.requireView(), app.getString(R.string.set_e_invoice_carrier_btn))!!.performClick()
        val carrier = awaitDialog<UpdateEInvoiceCarrierDialog>(host, "setEInvoiceCarrierDialog")!!
        val spinner = carrier.requireView().findViewById<android.view.View>(R.id.progress_view)!!
        runUntil(10_000) { spinner.visibility == android.view.View.INVISIBLE }
        // The shop's carrier service is asked for this shop's carrier (shop 1), and no error shows yet.
        assertTrue(ShopServer.served.toString(), ShopServer.served.any { it.startsWith("GET /webapi/VIPMember/GetCarrierCode?ShopId=1&") })
        assertFalse("no error before a carrier is sent", carrier.carrierErrorText.isShown)

        // A carrier that is not "/" and 7 characters is refused on the spot, with the format hint.
        val updates = ShopServer.served.count { it.startsWith("POST /webapi/VIPMember/InsertOrUpdateCarrierCode") }
        carrier.carrierEditText.append("ABC123")
        carrier.requireView().findViewById<android.view.View>(R.id.dialog_positive_btn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(carrier.carrierErrorText.isShown)
        assertEquals(app.getString(R.string.set_e_invoice_carrier_error), carrier.carrierErrorText.text.toString())
        assertEquals(updates, ShopServer.served.count { it.startsWith("POST /webapi/VIPMember/InsertOrUpdateCarrierCode") })
    }
}
