package com.torlanix

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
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
    }
}
