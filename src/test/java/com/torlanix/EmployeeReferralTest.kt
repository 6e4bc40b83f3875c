package com.torlanix

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.navigation4.NavigationHandler
import com.torlanix.data.model.customui.NavigationAction
import org.junit.After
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

/** Job 40: a member who is a shop employee has the employee referral code entry in the member zone; it shows the employee's referral code and QR code. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class EmployeeReferralTest : ShopServerTest() {
    /** The cookie store is a process-wide singleton: later tests in this JVM start logged out again. */
    @After
    fun logOut() {
        logOutMember()
    }

    @Test
    fun memberZoneEntryShowsTheEmployeesReferralCodePopup() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A logged-in member: the auth cookie stored as the app's AuthCookieInterceptor stores it after login.
        logInMember(app)

        // The member zone, opened as the bottom bar's member tab opens it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigationHandler(host).navigate(NavigationAction.NavToMember, null, null)
        val open = awaitStartedActivity(host, 5_000)
        assertNotNull("the member tab starts a screen", open)
        val zone = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        val root = zone.window.decorView

        // rest/app-referee-profile.json (GET /webapi/AppReferee/GetAppRefereeProfile/): the member is an employee
        // with a referral code, so the member menu lists the employee referral code entry.
        val entry = awaitText(root, app.getString(R.string.brivanor_item_employee_referral_code), height = 6000)
        assertNotNull("the member menu lists the employee referral code entry", entry)
        var row: View = entry!!
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The popup: the employee's name and code, and the referral QR code (of ScanCodeUrl).
        val popup = zone.supportFragmentManager.findFragmentByTag("EmployeeReferralCodePopup") as? DialogFragment
        assertNotNull("a tap opens the employee referral code popup", popup)
        val view = popup!!.requireView()
        assertEquals("Lin Yu", view.findViewById<TextView>(R.id.name)!!.text.toString())
        assertEquals(app.getString(R.string.employee_referral_code_popup_employee_code, "E1024"),
            view.findViewById<TextView>(R.id.employee_code)!!.text.toString())
        val qrImage = view.findViewById<ImageView>(R.id.qr_code_image)!!
        fun qr() = (qrImage.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.width > 24 } // the layout's placeholder is 24 px
        val end = System.currentTimeMillis() + 10_000
        while (qr() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val bitmap = qr()
        assertNotNull("the popup shows the referral QR code", bitmap)
        assertEquals("a square code", bitmap!!.width, bitmap.height)
        assertTrue("with black modules", (0 until bitmap.width).any { x -> bitmap.getPixel(x, bitmap.height / 2) == Color.BLACK })

        // Its close button closes it.
        view.findViewById<View>(R.id.close_btn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("the close button closes the popup", popup.isAdded)
    }
}
