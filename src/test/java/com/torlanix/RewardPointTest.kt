package com.torlanix

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.navigation2.ContentFragmentNavigation
import app.router.routes.ContentRedirectRoutes
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.reward.RewardPointGiftListFragment
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.reward.RewardPointTabFragment
import com.torlanix.reward.mypoint.RewardMyPointFragment
import com.torlanix.utils.CookieUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Job 39: a store reward-point (stamp) activity shows the member's points from the server; with enough points, a tap on the bottom bar opens the gift list. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class RewardPointTest : ShopServerTest() {
    @Test
    fun memberZonesRewardPointsEntryListsTheShopsActivities() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        CookieUtils.refreshCookieHeader(app)

        // The member zone's Reward points row (BrivaNorActionHandler) opens the activity list so.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ContentFragmentNavigation.of(RewardPointListFragment::class.java).apply { extras = android.os.Bundle() }.navigate(host)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // data/rest/reward-point-list.json (GET /webapi/LocationRewardPoint/GetRewardPointList).
        assertNotNull("the list shows the shop's reward-point activity", awaitText(screen.window.decorView, "Winter Stamp Rally"))
        assertNotNull(screen.supportFragmentManager.findFragmentById(R.id.content_frame) as? RewardPointListFragment)
    }

    @Test
    fun rewardPointActivityShowsTheMembersPointsAndTheBarOpensTheGiftList() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A logged-in member: the auth cookie stored as the app's AuthCookieInterceptor stores it after login.
        logInMember(app)
        CookieUtils.refreshCookieHeader(app)

        // A row of the reward-point activity list (RewardPointListFragment) opens activity 7 so.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ContentRedirectRoutes.openContentRedirect("com.torlanix.base.router.args.RewardPointTabFragment",
            RewardPointTabFragmentArgs(7, 0).toBundle()).navigate(host, null)
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(host).nextStartedActivity
        assertNotNull("the reward point route starts an activity", open)
        assertEquals(ContentFragmentHolderActivity::class.java.name, open.component!!.className)

        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        val root = screen.window.decorView
        // data/rest/reward-point-detail.json (gifts at 5 and 10 points) and member-reward-point.json (6 points):
        // the first gift is reachable, so the bottom bar offers the gifts.
        val bar = awaitText(root, app.getString(R.string.reward_bottom_text), shownOnly = true, height = 4000)
        assertNotNull("the my-point tab's bar says a gift can be taken", bar)
        assertNotNull(screen.supportFragmentManager.findFragmentById(R.id.content_frame) as? RewardPointTabFragment)
        assertNotNull("the tabs", findText(root, app.getString(R.string.reward_mypoint), shownOnly = true))
        assertNotNull("the activity's name is the title", findText(root, "Autumn Stamp Card", shownOnly = true))
        assertNotNull("the gift tab lists the activity's gifts", findText(root, "Canvas Tote Bag", shownOnly = true))
        // Its first row opens the activity's details; each gift row shows its point cost and whether it can be redeemed.
        assertNotNull(findText(root, "Activity details", shownOnly = true))
        assertNotNull(findText(root, "5 points", shownOnly = true))
        assertNotNull(findText(root, "Redeem", shownOnly = true))
        // Each cell of the my-point grid keeps its own circle colours (the cells' backgrounds come from one drawable
        // resource): cell 6 is held without a gift, cell 7 is not held.
        val tab = screen.supportFragmentManager.findFragmentById(R.id.content_frame) as RewardPointTabFragment
        val grid = tab.childFragmentManager.fragments.first { it is RewardMyPointFragment }.requireView()
        fun fill(point: String) = ((findText(grid, point) as TextView).background as GradientDrawable).color!!.defaultColor
        assertEquals(app.getColor(R.color.bg_point_finished), fill("6"))
        assertEquals(app.getColor(R.color.cart_bg), fill("7"))

        // A tap on the bar opens the gift list with the member's points and the activity's gifts.
        var row: View = bar!!
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        row.performClick()
        val next = awaitStartedActivity(screen, 5_000)
        assertNotNull("a tap on the bar opens a screen", next)
        assertEquals(RewardPointGiftListFragment::class.java.name, next!!.getStringExtra("targetName"))
        val args = next.getBundleExtra("targetArguments")!!
        assertEquals(6, args.getInt("reward.point.gift.list.mypoint"))
        assertEquals(7, args.getInt("reward.point.activity.id"))
        assertEquals(2, args.getParcelableArrayList<android.os.Parcelable>("reward.point.gift.list.data")!!.size)
    }
}
