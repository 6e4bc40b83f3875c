package com.torlanix

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import android.os.Looper
import android.widget.EditText
import app.coupon5.CouponDetailView
import app.route.login.AppRoutes
import app.settings.LanguageSettings
import app.startup3.AppPreferences
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer
import java.time.Duration

/** Job 44: a member gives a held, transferable coupon to another member by phone number, from the coupon detail's ticket button. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class CouponTransferTest : ShopServerTest() {
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    @After
    fun logOut() {
        logOutMember()
    }

    @Test
    fun heldCouponIsGivenToAPhoneNumber() {
        val application = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(application)
        // A logged-in member (what the login and the welcome page store) in the shop's sales market.
        logInMember(application)
        AppPreferences().putLongPreference("com.login.member.member.id", 77L)
        LanguageSettings(application).salesMarketCountryCode = "TW"

        // The member's copy 9001 of coupon 5003 (GetMemberCyteRoStatusList), as the collected coupon list opens it.
        AppRoutes.couponDetailRoute(couponId = 5003, slaveId = 9001, from = "arg_from_my_gift_coupon").navigate(application, null)
        val page = Robolectric.buildActivity(CouponDetailActivity::class.java, shadowOf(application).nextStartedActivity).setup().get()
        idleUntil { page.window.decorView.findViewsOfType<CouponDetailView>().firstOrNull()?.coupon != null }
        val ticket = page.window.decorView.findViewsOfType<CouponTicketView>().first()

        // The ticket's button opens the transfer sheet (ShowTransferDialogAction).
        val useNow = page.getString(R.string.coupon_ticket_use_immediately)
        ticket.findViewsOfType<android.widget.TextView>().first { it.text == useNow }.performClick()
        idleUntil { page.supportFragmentManager.findFragmentByTag("CouponTransferFragment")?.view != null }
        val sheet = page.supportFragmentManager.findFragmentByTag("CouponTransferFragment") as CouponTransferFragment
        idleUntil { sheet.viewModel.countries.value != null }
        sheet.requireView().findViewById<EditText>(R.id.phone_input_edit_text)!!.setText("912345678")
        sheet.requireView().findViewById<android.view.View>(R.id.coupon_transfer_submit_button)!!.performClick()
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }

        // The number is checked (IsValidNumber), then confirmed in a dialog, then the coupon is given (TransferECoupon).
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.coupon_transfer_page_success) }
        assertTrue(ShopServer.served.any { it.startsWith("POST /webapi/AuthV4/IsValidNumber?cellPhone=912345678&aliasCode=TW") })
        assertTrue(ShopServer.served.any { it.startsWith("POST /webapi/CouponV2/TransferECoupon") })
        assertEquals(page.getString(R.string.coupon_transfer_page_success), ShadowToast.getTextOfLatestToast())
        // The sheet closes and takes the coupon page (the coupon is no longer the member's) with it.
        assertTrue("the coupon page closes once the coupon is given", page.isFinishing)
    }
}

/** [this] and all views under it. */
private fun android.view.View.allViews(): List<android.view.View> =
    listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

private inline fun <reified T> android.view.View.findViewsOfType(): List<T> = allViews().filterIsInstance<T>()
