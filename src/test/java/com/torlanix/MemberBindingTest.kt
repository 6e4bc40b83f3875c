package com.torlanix

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.navigation2.ContentFragmentNavigation
import app.startup3.AppPreferences
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.utils.CookieUtils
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
import org.robolectric.shadows.ShadowAlertDialog
import shopserver.ShopServer

/** Job 35: the store-membership binding page shows the member's data from the server; confirming binds the member to the store. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class MemberBindingTest : ShopServerTest() {
    @Test
    fun bindingPageShowsTheMembersDataAndConfirmingBindsTheStoreMembership() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A logged-in member: the auth cookie stored as the app's AuthCookieInterceptor stores it after login,
        // and the member's card id as BrivaNorPreferences.onDataLoaded stores it from the member data.
        logInMember(app)
        CookieUtils.refreshCookieHeader(app)
        AppPreferences().putLongPreference("com.login.member.member.cardid", 11)

        // The member settings page's "bind store membership" button (app.text.ClickHandler) opens it so.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ContentFragmentNavigation.of(MemberBindingFragment::class.java)
            .apply { extras = bundleOf("com.memberzonesetting.memberid" to 11L) }
            .navigate(host)
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(host).nextStartedActivity
        assertNotNull("the binding page starts an activity", open)
        assertEquals(ContentFragmentHolderActivity::class.java.name, open.component!!.className)

        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        val root = screen.window.decorView
        // data/rest/vip-member-item.json (GET /webapi/VipMember/GetVIPMemberItemV2): the form's fields with the member's values.
        assertNotNull("the form shows the member's first name", awaitText(root, "Mei"))
        assertNotNull("and last name", findText(root, "Chen"))
        assertNotNull(screen.supportFragmentManager.findFragmentById(R.id.content_frame) as? MemberBindingFragment)

        // Confirm: the app posts the form (data/rest/binding-shop-location.json: bound), reloads the member data and
        // shows the open-card gift popup (GET /webapi/ShopMemberPresent/Validation); its button closes the page.
        root.findViewById<TextView>(R.id.settingcard_save)!!.performClick()
        var popup: android.app.AlertDialog? = null
        val end = System.currentTimeMillis() + 20_000
        while (popup == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            popup = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.present_comfirm_btn) != null }
            Thread.sleep(50)
        }
        assertTrue(ShopServer.served.toString(), ShopServer.served.any { it.startsWith("POST /webapi/VipMember/BindingShopLocationVIPMember") })
        assertNotNull("the binding's popup " + ShopServer.served, popup)
        assertEquals("the popup names the server's open-card gift (member-present-open-card.json)",
            app.getString(R.string.member_present_popup_title, "Welcome Gift"), popup!!.findViewById<TextView>(R.id.present_title)!!.text.toString())
        popup.findViewById<TextView>(R.id.present_comfirm_btn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the binding page closes", screen.isFinishing)
    }
}
