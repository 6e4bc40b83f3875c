package com.torlanix

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.config2.Module
import app.memberprofile.BrivaNorPreferences
import app.router.routes.BrivaNorSettingRoutes
import app.startup3.AppPreferences
import com.google.gson.JsonParser
import com.torlanix.base.config.ConfigManager
import com.torlanix.brivanor.membersetting.BrivaNorSettingActivity
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.brivanor.v2.BrivaNorDataSaver
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.utils.CookieUtils
import login.phoneverify.PhoneVerifyView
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
import shopserver.ShopServer
import java.util.concurrent.TimeUnit

/** Job 33: a member's "member info" entry opens the member data form with the server's values; an edited value is saved to the server. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class MemberSettingTest : ShopServerTest() {
    @Test
    fun memberInfoFormShowsTheMembersDataAndSavesAnEdit() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A logged-in member: the auth cookie stored as the app's AuthCookieInterceptor stores it after login.
        logInMember(app)
        CookieUtils.refreshCookieHeader(app)
        // A member who has opened the store membership: the member type that the login's VIP info (data/rest/vip-info.json) leaves.
        BrivaNorPreferences(app).preferences.edit().putString("com.login.member.typedef", "Vip").commit()

        // The member zone's member info entry (BrivaNorActionHandler, MemberMenuItem.MemberInfo -> openVipCardPage) opens it through this route.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BrivaNorSettingRoutes.brivaNorSettingRoute().navigate(host)
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(host).nextStartedActivity
        assertNotNull("the member info route starts an activity", open)
        assertEquals(BrivaNorSettingActivity::class.java.name, open.component!!.className)

        val screen = Robolectric.buildActivity(BrivaNorSettingActivity::class.java, open).setup().get()
        val root = screen.window.decorView
        // The form's fields hold the member's values (data/rest/vip-member-item.json).
        val firstName = awaitText(root, "Mei") as? EditText
        assertNotNull("the form shows the member's first name", firstName)
        assertNotNull("the form shows the member's last name", findText(root, "Chen"))
        // A field shows its error line only after a wrong input (TorlaNixInputView.showErrorState).
        assertNull(awaitText(root, app.getString(R.string.torlanix_input_view_error_msg), 500, shownOnly = true))
        // The member-info cover's button shows only over a covered form (info security off here).
        assertNull(findText(root, app.getString(R.string.layout_text_btn_display), shownOnly = true))

        // The member changes the first name and taps save: the form is sent to the server.
        firstName!!.setText("May")
        screen.findViewById<Button>(R.id.settingcard_save)!!.performClick()
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && ShopServer.served.none { it.startsWith("POST /webapi/VIPMember/InsertOrUpdateVIPMember") }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val server = ShopServer.start()
        var sent: String? = null
        while (sent == null) {
            val request = server.takeRequest(5, TimeUnit.SECONDS) ?: break
            if (request.path!!.startsWith("/webapi/VIPMember/InsertOrUpdateVIPMember")) sent = request.body.readUtf8()
        }
        assertNotNull("the edited member data was sent", sent)
        val posted = JsonParser.parseString(sent).asJsonObject
        assertEquals("May", posted.getAsJsonObject("MemberData")["FirstName"].asString)
        assertEquals("Chen", posted.getAsJsonObject("MemberData")["LastName"].asString)
        assertEquals(11, posted["MemberCardId"].asInt) // the card of data/rest/vip-info.json

        // Saved: the server's open-card gift for the member (data/rest/member-present-open-card.json) pops up; its confirm closes the page.
        var popup: android.app.Dialog? = null
        val popupEnd = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < popupEnd && popup == null) {
            shadowOf(Looper.getMainLooper()).idle()
            popup = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            Thread.sleep(50)
        }
        assertNotNull("the gift popup shows after saving", popup)
        assertNotNull(findText(popup!!.window!!.decorView, app.getString(R.string.member_present_popup_title, "Welcome Gift")))
        popup.findViewById<android.view.View>(R.id.present_comfirm_btn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the page closes after the gift popup", screen.isFinishing)
    }

    @Test
    fun memberInfoFormShowsTheMembersCellPhoneWithItsCountryCode() {
        // A member whose card (27) is known: the form of data/rest/vip-member-item-cellphone.json, with a cell phone on file.
        val root = openMemberForm(27).window.decorView
        // The phone row shows the number with its country code ("+886 987654321", masked); the rows after it are laid out too.
        assertNotNull("the form shows the member's phone", awaitText(root, "+886 9876****1"))
        assertNotNull(findText(root, "aroha@example.org"))
        assertNotNull("the gender picker shows the chosen option", findText(root, "Female"))
    }

    @Test
    fun memberWithoutACellPhoneVerifiesOneFromTheForm() {
        // Card 28: the form of data/rest/vip-member-item-no-cellphone.json, whose cell phone is empty.
        val screen = openMemberForm(28)
        val root = screen.window.decorView
        assertNotNull(awaitText(root, "Tane"))

        // The form's phone row asks for a number to verify; a valid one (phone-valid.json) gets its code by SMS
        // (send-verify-code.json), and the verify code page opens in the page's content frame.
        val phone = findPhoneVerifyView(root)!!
        phone.binding.phoneNumber.setText("912000111")
        phone.binding.verifyButton.performClick()
        assertTrue(ShopServer.served.toString(), runUntil {
            screen.supportFragmentManager.findFragmentById(R.id.content_frame) is LoginChecksumFragment
        })
        assertTrue(ShopServer.served.any { it.startsWith("POST /webapi/AuthV4/IsValidNumber?cellPhone=912000111") })
    }

    @Test
    fun storeBindingLinkReadsTheShopsButtonNameAndOpensTheBindingPage() {
        // A shop with store membership (the build config's LocationMember module; this build's has none) that shows the
        // binding link (its member display settings, as the login stores them): the form of a member who is no store
        // member yet links to the store binding page with the shop's button name (data/rest/vip-shop-info.json).
        val shopConfig = ConfigManager.getShopConfig()
        val modules = shopConfig.modules
        shopConfig.modules = modules.orEmpty() + ("LocationMember" to Module("", true, null))
        try {
            BrivaNorDataSaver.putString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings", """{"Data":{"IsShowLocationBindingButton":true}}""")
            val screen = openMemberForm(27)
            val link = awaitText(screen.window.decorView, "Link your tea house card", shownOnly = true)
            assertNotNull(ShopServer.served.toString(), link)
            link!!.performClick()
            val open = awaitStartedActivity(screen, 5_000)
            assertEquals(ContentFragmentHolderActivity::class.java.name, open?.component?.className)
            val binding = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
            assertTrue(binding.supportFragmentManager.findFragmentById(R.id.content_frame) is MemberBindingFragment)
        } finally {
            shopConfig.modules = modules
        }
    }

    /** A member whose phone is from a country other than the shop's (whose country, TW, the shop's country list lacks) sees the form with their data. */
    @Test
    fun memberWithAPhoneFromAnotherCountrySeesTheFormWithTheirData() {
        // Card 29: the form of data/rest/vip-member-item-abroad-phone.json, a Hong Kong phone (852); the shop's default
        // country is TW (default-location-country.json) and its country list (country-city-list.json) holds no TW.
        val screen = openMemberForm(29)
        val root = screen.window.decorView
        assertNotNull("the form shows the member's first name", awaitText(root, "Ka Yan"))
        assertNotNull("the form shows the member's last name", findText(root, "Lau"))
        assertNotNull("the form shows the member's email", findText(root, "kayan@example.org"))
    }

    /** A logged-in store member whose card is [cardId] opens the member info form by its route. */
    private fun openMemberForm(cardId: Long): BrivaNorSettingActivity {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        CookieUtils.refreshCookieHeader(app)
        BrivaNorPreferences(app).preferences.edit().putString("com.login.member.typedef", "Vip").commit()
        AppPreferences().putLongPreference("com.login.member.member.cardid", cardId)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BrivaNorSettingRoutes.brivaNorSettingRoute().navigate(host)
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(BrivaNorSettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun findPhoneVerifyView(view: android.view.View): PhoneVerifyView? = view as? PhoneVerifyView
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findPhoneVerifyView(g.getChildAt(it)) } }
}
