package com.torlanix

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navi.NyNaviInfoClassifier
import app.routing.RouteMetaFactory
import app.startup3.AppPreferences
import com.google.android.material.tabs.TabLayout
import com.torlanix.activity.WithInfoBlock
import com.torlanix.navigationpage.NavigationPageActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/**
 * Job 40, invite friends: the side menu's invite entry (the shop's member-get-member switch on) opens the member's invite
 * page, also when the shop's invite promotion has ended or there is none; the shop's invite history link lists the
 * member's invitations in progress and completed.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class InviteCodeTest : ShopServerTest() {
    /** A logged-in member [memberId] opens the side menu, whose invite entry the shop's switch shows (as the welcome page stores it), and taps it. */
    private fun openInvitePage(memberId: Long): View {
        val app = RuntimeEnvironment.getApplication()
        AppPreferences().putLongPreference("com.login.member.member.id", memberId)
        app.getSharedPreferences("com.torlanix.invitecode.InviteCodeSharedPrefs", 0).edit()
            .putBoolean("com.torlanix.invitecode.InviteCodeSharedPrefs.isMGOEnabled", true).commit()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RouteMetaFactory.navigationPageActivityRoute().apply { applyExtras(WithInfoBlock) }.navigateWithCallback(host, null)
        shadowOf(Looper.getMainLooper()).idle()
        val menu = Robolectric.buildActivity(NavigationPageActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        var row: View = awaitText(menu.window.decorView, app.getString(R.string.invite_code_sidebar_entrance_item_title), height = 8000)!!
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        row.performClick()
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, awaitStartedActivity(menu, 10_000)).setup().get().window.decorView
    }

    @Test
    fun invitePageOpensForAnEndedPromotionAndForNone() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        // data/rest/invite-inviter.json: the member's code, and a promotion that has ended: invite and copy are off.
        val ended = openInvitePage(4201)
        assertNotNull(awaitText(ended, "LEAF8812", shownOnly = true))
        assertFalse(ended.findViewById<View>(R.id.invite_code_invite_button).isEnabled)
        assertFalse(ended.findViewById<View>(R.id.invite_code_copy_button).isEnabled)

        // data/rest/invite-inviter-none.json: no promotion: the page says so instead of its content.
        val none = openInvitePage(4202)
        assertNotNull(awaitText(none, app.getString(R.string.layout_text_invite_code_empty_layout), shownOnly = true))
        assertNull(findText(none, "OOLONG4202", shownOnly = true))
    }

    @Test
    fun invitingHistoryLinkListsProcessingAndCompletedInvitations() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        AppPreferences().putLongPreference("com.login.member.member.id", 4201)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NyNaviInfoClassifier().resolveUrlRoute("https://localhost:8089/V2/MyAccount/InvitingHistory")!!.navigate(host)
        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val root = page.window.decorView
        // The tab in progress (data/rest/invite-history-processing.json), then the completed one (invite-history-end.json).
        assertNotNull(awaitText(root, app.getString(R.string.invite_code_user_name_phone_format, "Iris Lin", "0933***210"), shownOnly = true))
        page.findViewById<TabLayout>(R.id.invite_code_record_tab_layout).getTabAt(1)!!.select()
        assertNotNull(awaitText(root, app.getString(R.string.invite_code_user_name_phone_format, "Kai Wu", "0922***518"), shownOnly = true))
        assertNotNull(findText(root, app.getString(R.string.invite_code_user_name_phone_format, "Ming Ho", "0911***407"), shownOnly = true))
    }
}
