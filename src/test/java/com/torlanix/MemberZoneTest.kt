package com.torlanix

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation4.NavigationHandler
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.customui.NavigationAction
import org.junit.Assert.assertEquals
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

/** Job 32: the bottom bar's member tab opens the member zone, which shows the logged-in member's card and the member menu; the loyalty entry opens the loyalty points page. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class MemberZoneTest : ShopServerTest() {
    /** The cookie store is a process-wide singleton: later tests in this JVM start logged out again. */
    @After
    fun logOut() {
        logOutMember()
    }

    @Test
    fun memberTabOpensTheMemberZoneWithTheMembersDataAndItsLoyaltyEntryOpensThePointsPage() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A logged-in member: the auth cookie stored as the app's AuthCookieInterceptor stores it after login.
        logInMember(app)

        // The main screen's bottom bar hands its member tab to NavigationHandler.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigationHandler(host).navigate(NavigationAction.NavToMember, null, null)
        val open = awaitStartedActivity(host, 5_000)
        assertNotNull("the member tab starts a screen", open)
        assertEquals(ContentFragmentHolderActivity::class.java.name, open!!.component!!.className)

        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        val root = screen.window.decorView
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.content_frame) is BrivaNorFragmentV3)
        // rest/vip-info.json: the member's name on the member card.
        assertNotNull("the member zone shows the server's member", awaitText(root, "Mei Chen"))
        // The member menu, with the loyalty entry (vip-member-display-settings.json: IsShowLoyaltyPointInfo).
        val loyalty = awaitText(root, app.getString(R.string.brivanor_loyalty_point))
        assertNotNull("the member menu lists the loyalty points entry", loyalty)

        var row: View = loyalty!!
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        row.performClick()
        val next = awaitStartedActivity(screen, 5_000)
        assertNotNull("a tap on the loyalty entry opens a screen", next)
        assertEquals(MemberLoyaltyPointActivity::class.java.name, next!!.component!!.className)
    }
}
