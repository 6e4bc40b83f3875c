package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import app.membercard.BrivaNorMenu
import app.membercard.BrivaNorMenu.MemberMenuItem
import app.navigation4.NavigationHandler
import com.torlanix.brivanor.accountbinding.AccountBindingActivity
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.customui.NavigationAction
import org.junit.After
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
import shopserver.ShopServer
import zenmetix.BrivaNorActionHandler
import java.time.Duration

/** Job 35: the member menu's account binding page shows the member's bound accounts from the server; its LINE "bind" starts the LINE binding. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class AccountBindingTest : ShopServerTest() {
    /** The cookie store is a process-wide singleton: later tests in this JVM start logged out again. */
    @After
    fun logOut() {
        logOutMember()
    }

    /** The Compose semantics nodes under [view] (laid out first, as a frame would). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun composeNodes(view: View): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(node: SemanticsNode) { nodes += node; node.children.forEach { visit(it) } }
        fun walk(v: View) {
            if (v is ViewRootForTest) { v.measureAndLayoutForTest(); visit(v.semanticsOwner.unmergedRootSemanticsNode) }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return nodes
    }

    private fun texts(view: View) = composeNodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Runs the main looper (and Compose frames) until [done]. */
    private fun await(timeoutMillis: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun accountBindingShowsTheMembersAccountsAndLineBindStartsTheLineLogin() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A logged-in member: the auth cookie stored as the app's AuthCookieInterceptor stores it after login.
        logInMember(app)

        // The member zone (as the bottom bar's member tab opens it), and its menu's account binding item.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigationHandler(host).navigate(NavigationAction.NavToMember, null, null)
        val zone = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, awaitStartedActivity(host, 5_000)!!).setup().get()
        val memberZone = zone.supportFragmentManager.findFragmentById(R.id.content_frame) as BrivaNorFragmentV3
        BrivaNorActionHandler(memberZone).invoke(BrivaNorMenu(MemberMenuItem.AccountBinding))
        val open = awaitStartedActivity(zone, 5_000)
        assertNotNull("the account binding item opens a screen", open)
        assertEquals(AccountBindingActivity::class.java.name, open!!.component!!.className)

        val screen = Robolectric.buildActivity(AccountBindingActivity::class.java, open).setup().get()
        val root = screen.window.decorView
        // rest/account-binding-status.json (GET /webapi/AuthV5/AccountBindingStatus): the phone is verified,
        // LINE (on in android_remoteConfig_loginButtonVisibility.json) is not bound yet.
        val bind = app.getString(R.string.member_zone_account_binding_bind)
        assertTrue("the page lists the member's accounts: " + texts(root), await { texts(root).containsAll(listOf("LINE", bind)) })
        assertTrue(texts(root).toString(), texts(root).contains(app.getString(R.string.member_zone_account_binding_already_verified)))

        // LINE's "bind": the privacy notice (rest/line-binding-privacy-policy.json); agreeing starts the LINE login
        // with the shop's LINE channel (rest/line-oa-channel-info.json).
        val bindNode = composeNodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == bind } == true }
        var clickable: SemanticsNode = bindNode
        while (clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent!!
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        var privacy: DialogFragment? = null
        assertTrue("bind shows the LINE binding privacy notice", await(5_000) {
            privacy = screen.supportFragmentManager.findFragmentByTag("lineBindingPrivacyDialog") as? DialogFragment
            privacy?.view != null
        })
        assertTrue(ShopServer.served.toString(), await(5_000) { ShopServer.served.any { it.startsWith("GET /webapi/Line/GetLineBindingPrivacyPolicy") } })
        privacy!!.requireView().findViewById<CheckBox>(R.id.checkbox_agree)!!.performClick()
        privacy!!.requireView().findViewById<View>(R.id.dialog_positive_btn)!!.performClick()
        assertTrue("agreeing asks the server for the shop's LINE channel: " + ShopServer.served,
            await(10_000) { ShopServer.served.any { it.startsWith("GET /webapi/Line/GetLineOAChannelInfo") } })
        await(2_000) { false }
        assertTrue("the notice closes", privacy!!.view == null || !privacy!!.isAdded)
    }
}
