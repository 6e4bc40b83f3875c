package com.torlanix

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer

/** Job 34: the member card manager lists the logged-in member's cards from the server, with their points; its bind button opens the bind-card form, and binding a card returns to the card list, which reloads. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class MemberCardManagerTest : ShopServerTest() {
    /** The cookie store is a process-wide singleton: later tests in this JVM start logged out again. */
    @After
    fun logOut() {
        logOutMember()
    }

    @Test
    fun cardManagerListsTheMembersCardsAndItsBindButtonOpensTheBindForm() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A logged-in member: the auth cookie stored as the app's AuthCookieInterceptor stores it after login.
        logInMember(app)

        // The route that the member zone's dashboard entry (MemberRegularDashboardViewHolder) builds.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RouteMetaFactory.memberCardManagerActivityRoute(MemberCardManagerActivityArgs(false)).navigate(host, null)
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(host).nextStartedActivity
        assertNotNull("the card manager route starts an activity", open)
        assertEquals(MemberCardManagerActivity::class.java.name, open.component!!.className)

        val screen = Robolectric.buildActivity(MemberCardManagerActivity::class.java, open).setup().get()
        val root = screen.window.decorView
        // rest/member-info.json (the member's cards), member-card-metas.json (their titles), member-card-details.json (points).
        assertNotNull("the list shows the server's online card", awaitText(root, "Online Member Card"))
        assertNotNull(findText(root, "M0001"))
        assertNotNull(findText(root, "Store Member Card"))
        assertNotNull(findText(root, "S0002"))
        assertNotNull("the card's points", findText(root, app.getString(R.string.member_card_point_value, "1,280")))
        assertNotNull(findText(root, app.getString(R.string.member_card_point_value, "350")))

        // The bind button (binding is allowed by the card code's suffix, member-card-operation-settings.json) opens the bind form.
        val bind = screen.findViewById<View>(R.id.title_text)!!
        assertTrue(bind.isShown)
        bind.performClick()
        var shown: Any? = null
        val end = System.currentTimeMillis() + 5_000
        while (shown !is MemberBindCardFragment && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = screen.supportFragmentManager.findFragmentById(R.id.content_frame)
            Thread.sleep(50)
        }
        assertTrue("the bind form replaces the card list: $shown", shown is MemberBindCardFragment)

        // The form opens with an empty code field that hints the binding rule, and no warning.
        val form = (shown as MemberBindCardFragment).binding
        assertEquals("", form.memberCardCodeField.text.toString())
        assertEquals(app.getString(R.string.member_card_manager_bind_card_field_sufix_placeholder, "4"), form.memberCardCodeField.hint.toString())
        assertFalse(form.cardCodeFieldWarning.isShown)

        // Binding a code (rest/member-card-binding.json) returns to the card list, which loads the member's cards again.
        val before = ShopServer.served.size
        form.memberCardCodeField.setText("0037")
        form.confirmBtn.performClick()
        assertTrue("back on the card list", runUntil { screen.supportFragmentManager.findFragmentById(R.id.content_frame) !is MemberBindCardFragment })
        val sent = { ShopServer.served.drop(before) }
        assertTrue("the list reloads after the binding: ${sent()}", runUntil {
            sent().indexOfFirst { it.startsWith("POST /webapi/MembershipCard/Binding") } in 0 until sent().indexOfLast { "GetMemberInfo" in it }
        })
        assertNotNull(awaitText(root, "Online Member Card"))
        // S0037 is not among the member's cards, so no points can move: the binding is only toasted.
        assertTrue(runUntil(5_000) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.member_card_manager_bind_card_success_message) })
    }

    /** A logged-in member opens the card manager by the route that the member zone's dashboard entry builds. */
    private fun openCardManager(app: android.app.Application): MemberCardManagerActivity {
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RouteMetaFactory.memberCardManagerActivityRoute(MemberCardManagerActivityArgs(false)).navigate(host, null)
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(MemberCardManagerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun bindingACardWithPointsOffersToMoveThemToTheOnlineCard() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openCardManager(app)
        assertNotNull(awaitText(screen.window.decorView, "Online Member Card"))

        // The code 0002 binds the store card S0002 (rest/member-card-binding-store-card.json), which holds 350 points;
        // binding's points-transfer popup is on (member-card-operation-settings.json).
        screen.findViewById<View>(R.id.title_text)!!.performClick()
        assertTrue(runUntil(5_000) { screen.supportFragmentManager.findFragmentById(R.id.content_frame) is MemberBindCardFragment })
        val form = (screen.supportFragmentManager.findFragmentById(R.id.content_frame) as MemberBindCardFragment).binding
        form.memberCardCodeField.setText("0002")
        form.confirmBtn.performClick()

        // Back on the reloaded list, the popup offers to move the bound card's points to the online card.
        var popup: DialogFragment? = null
        assertTrue("the bind success popup shows: " + ShopServer.served, runUntil {
            popup = screen.supportFragmentManager.findFragmentByTag("MemberCardOperationSuccessPopup") as? DialogFragment
            popup?.dialog?.isShowing == true
        })
        val message = app.getString(R.string.member_card_manager_bind_card_success_popup_message, "350", "Online Member Card", "M0001", "Online Member Card")
        assertNotNull(findText(popup!!.dialog!!.window!!.decorView, message))
    }

    @Test
    fun settingADefaultCardToastsAndReloadsAndUnbindAloneMovesNoPoints() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openCardManager(app)
        val root = screen.window.decorView
        var row = awaitText(root, "S0002")!!
        assertEquals(app.getString(R.string.member_card_manager_bind_card_button), screen.findViewById<android.widget.TextView>(R.id.title_text)!!.text.toString())
        while (row.findViewById<View>(R.id.member_card_manager_item_card_view) == null) row = row.parent as View

        // A tap on the store card makes it the default (rest/member-card-set-default.json): a toast, and the list reloads.
        val before = ShopServer.served.size
        row.findViewById<View>(R.id.member_card_manager_item_card_view)!!.performClick()
        assertTrue(runUntil(5_000) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.member_card_manager_set_default_card_success) })
        assertTrue(runUntil(5_000) { ShopServer.served.drop(before).let { s -> s.indexOfFirst { "SetDefaultCard" in it } in 0 until s.indexOfLast { "GetMemberInfo" in it } } })

        // Unbinding the card with points offers a transfer (member-card-operation-settings.json); "Unbind" alone removes it and moves no points.
        val sent = ShopServer.served.size
        row.findViewById<View>(R.id.member_card_manager_item_thumbnail_image)!!.performClick()
        var popup: DialogFragment? = null
        assertTrue(runUntil(5_000) { popup = screen.supportFragmentManager.findFragmentByTag("UnbindAndTransferPointMemberCardPopup") as? DialogFragment; popup?.dialog?.isShowing == true })
        popup!!.dialog!!.window!!.decorView.findViewById<View>(R.id.unbind_btn)!!.performClick()
        assertTrue(runUntil(5_000) { (screen.supportFragmentManager.findFragmentByTag("MemberCardOperationSuccessPopup") as? DialogFragment)?.dialog?.isShowing == true })
        val calls = ShopServer.served.drop(sent)
        assertTrue(calls.toString(), calls.any { it.startsWith("POST /webapi/MembershipCard/Remove") } && calls.none { "TransferPoint" in it })
    }

    @Test
    fun forgottenCardCodeFindsTheMembersStoreCardsByAVerifyCode() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openCardManager(app)
        val root = screen.window.decorView
        assertNotNull(awaitText(root, "Online Member Card"))
        screen.findViewById<View>(R.id.title_text)!!.performClick()
        assertTrue(runUntil(5_000) { screen.supportFragmentManager.findFragmentById(R.id.content_frame) is MemberBindCardFragment })

        // The bind form's "forgot the card code" (the QuaneLorCode operation of member-card-operation-settings.json) opens the lookup,
        // enabled by rest/member-card-forgotten-enable.json; sending the verify code (member-card-forgotten-sms.json) opens the code page.
        root.findViewById<View>(R.id.forget_member_card_code)!!.performClick()
        assertNotNull("the lookup shows the member's data", awaitText(root, "Mei Chen"))
        assertTrue(runUntil(5_000) { root.findViewById<View>(R.id.send_verify_code)?.isEnabled == true })
        root.findViewById<View>(R.id.send_verify_code)!!.performClick()
        assertTrue("the verify code page opens", runUntil(5_000) { root.findViewById<View>(R.id.verify_code_field)?.isShown == true })

        // The code finds the member's store cards (rest/member-card-forgotten-cards.json): the bind page lists them.
        root.findViewById<android.widget.EditText>(R.id.verify_code_field)!!.setText("4821")
        root.findViewById<View>(R.id.next_step_btn)!!.performClick()
        assertTrue(ShopServer.served.toString(), runUntil(5_000) { screen.supportFragmentManager.findFragmentById(R.id.content_frame) is ForgottenMemberCardBindFragment })
        assertNotNull(awaitText(root, "S0051"))
        assertNotNull(findText(root, "Store Member Card"))
    }
}
