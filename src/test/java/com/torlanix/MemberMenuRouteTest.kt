/*
 * Walks a logged-in member from the member tab into the member zone, then fires the member menu's
 * Question action and checks the screen it opens. Each step feeds the intent it started into the
 * next Robolectric activity build: the host starts the zone holder, the zone's fragment gives the
 * action handler its target, and the intent from that action builds the holder that must show the
 * question page.
 */
package com.torlanix

import androidx.appcompat.app.AppCompatActivity
import app.membercard.BrivaNorMenu
import app.membercard.BrivaNorMenu.MemberMenuItem
import app.navigation4.NavigationHandler
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.web.QuestionInsertFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import zenmetix.BrivaNorActionHandler

/**
 * The member zone's "Question" action opens a fragment route by path (QuestionInsert); the routing
 * XML (res/xml/routing_base.xml) gives that route its parent, so it opens inside a
 * ContentFragmentHolderActivity showing the question page fragment.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [PageLoadingWebView::class])
@RunWith(RobolectricTestRunner::class)
class MemberMenuRouteTest : ShopServerTest() {
    /**
     * Runs after the test even when an assertion fails, so this member's login does not carry into
     * later tests.
     */
    @After
    fun logOut() {
        logOutMember()
    }

    @Test
    fun memberZoneQuestionOpensTheQuestionPageInTheContentHolder() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // Login must come before navigation: the member zone opened below is the logged-in
        // member's zone.
        logInMember(app)

        // The member zone, opened as the bottom bar's member tab opens it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigationHandler(host).navigate(NavigationAction.NavToMember, null, null)
        // Navigation starts the zone asynchronously, so this polls for up to 5 seconds; the !!
        // fails the test if nothing started.
        val zoneIntent = awaitStartedActivity(host, 5_000)!!
        val zone = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, zoneIntent).setup().get()
        // A different fragment in the frame throws here, before the action runs.
        val memberZone = zone.supportFragmentManager.findFragmentById(R.id.content_frame) as BrivaNorFragmentV3

        // The member menu's "Question" action.
        BrivaNorActionHandler(memberZone).invoke(BrivaNorMenu(MemberMenuItem.Question))
        val next = awaitStartedActivity(zone, 5_000)
        assertNotNull("the Question action opens a screen", next)
        assertEquals(ContentFragmentHolderActivity::class.java.name, next!!.component!!.className)

        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, next).setup().get()
        val page = screen.supportFragmentManager.findFragmentById(R.id.content_frame)
        // The message names the fragment actually shown, so a wrong route is visible in the
        // failure.
        assertTrue("the holder shows the question page, not $page", page is QuestionInsertFragment)
        assertNotNull("the question page has its web view", (page as QuestionInsertFragment).webView)
    }
}
