/*
 * Robolectric tests for the promotion list screen, run on the ShopServerTest base with the JSON
 * fixtures named in the comments. Each test starts the manifest providers and connects, has a bare
 * host activity navigate the list route, and takes the recorded intent. It then builds
 * PromotionListActivity from that intent. Each test waits on the main looper for the tab
 * fragment's child list or dialogs to appear, lays the RecyclerView out at a fixed size, and
 * checks tab titles, row texts, shown messages and the intents a tap starts.
 */
package com.torlanix

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.tab.PromotionListType
import app.navigation3.PageRoutes
import com.google.android.material.tabs.TabLayout
import com.torlanix.module.promotion.ui.list.PromoteTabFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountCrmLoyaltyFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountNewestListFragment
import com.torlanix.module.promotion.ui.list.PromotionListActivity
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/**
 * Job 14: the promotion list, opened by the side menu's route (PageRoutes.promotionListRoute()), shows its tabs (the two fixed ones and the shop's
 * server-driven one) and the shop's newest promotions; a tap opens that promotion's page.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class PromotionListTest : ShopServerTest() {
    @Test
    fun promotionListShowsTheShopsPromotionsAndATapOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        // A plain AppCompatActivity is enough as host: the route only needs something to start an
        // activity from, and Robolectric records that intent instead of launching it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PageRoutes.promotionListRoute().navigate(host)
        val route = shadowOf(host).nextStartedActivity
        // Resolving through the package manager proves the manifest maps the route to
        // PromotionListActivity; single() fails if no activity or more than one activity matches.
        assertEquals(PromotionListActivity::class.java.name, app.packageManager.queryIntentActivities(route, 0).single().activityInfo.name)
        // setClassName makes the intent explicit for buildActivity; setup() carries the activity
        // through create, start and resume.
        val screen = Robolectric.buildActivity(PromotionListActivity::class.java, route.setClassName(app, PromotionListActivity::class.java.name)).setup().get()

        // Null until both the tab fragment and its newest-list child fragment are attached.
        fun newest() = screen.supportFragmentManager.fragments.filterIsInstance<PromoteTabFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<PromotionDiscountNewestListFragment>()?.firstOrNull()
        // Polls for up to 20 seconds of wall-clock time. Each round drains the paused main looper
        // so posted results run, then sleeps 50 ms. A timeout is not asserted here; the !! below
        // fails instead.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && (newest()?.adapter?.itemCount ?: 0) == 0) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val list = newest()!!.requireView().findViewById<RecyclerView>(R.id.promotion_discount_recycler_view)!!
        // Measuring and laying out at an exact 1080 by 1920 gives the RecyclerView bounds, so it
        // attaches rows. childCount then counts only attached rows, and two are expected.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Runs whatever the layout pass posted before the screen is printed and read.
        shadowOf(Looper.getMainLooper()).idle()
        printScreen(screen)

        // Tabs: newest, coming to end, then rest/promotion-tab-list.json's "Member Exclusive".
        val tabs = screen.findViewById<TabLayout>(R.id.promotion_list_tab_layout)!!
        // Expected order: the two fixed tabs from string resources, then the server-driven tab
        // from the fixture.
        assertEquals(listOf(app.getString(R.string.promotion_discount_header_newest), app.getString(R.string.promotion_discount_header_coming_to_end), "Member Exclusive"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // rest/promotion-list.json: promotions 3001 and 3002.
        assertEquals(listOf("Buy 2 Get 10% Off", "Spend NT$1,000 Get a Free Gift"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.promotion_discount_item_title)!!.text.toString() })

        // Row 0 is promotion 3001, the first title asserted above.
        list.getChildAt(0).findViewById<View>(R.id.promotion_discount_navigate_layout)!!.performClick()
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(PromoteActivity::class.java.name, app.packageManager.queryIntentActivities(open, 0).single().activityInfo.name)
        // The extra key is the provider's fully qualified name; the 0 default makes a missing
        // extra fail the comparison.
        assertEquals(3001, open.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0))
    }

    @Test
    fun theMemberTierTabShowsAPromotionsTopBlockAndATapOnItsRowOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PageRoutes.promotionListRoute().navigate(host)
        val route = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(PromotionListActivity::class.java, route.setClassName(app, PromotionListActivity::class.java.name)).setup().get()

        // The server-driven "Member Exclusive" tab lists rest/promotion-list-member-tier.json: promotion 3006, in stores
        // only (no sale page pictures), with a top block.
        val tabs = screen.findViewById<TabLayout>(R.id.promotion_list_tab_layout)!!
        // runUntil's result is ignored here; if the third tab never arrives, getTabAt(2) returns
        // null and the !! throws.
        runUntil { tabs.tabCount == 3 }
        tabs.getTabAt(2)!!.select()
        fun tier() = screen.supportFragmentManager.fragments.filterIsInstance<PromoteTabFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<PromotionDiscountCrmLoyaltyFragment>()?.firstOrNull()
        runUntil { (tier()?.adapter?.itemCount ?: 0) > 0 }
        val list = tier()!!.requireView().findViewById<RecyclerView>(R.id.promotion_discount_recycler_view)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        printScreen(screen)

        // The row: the top block (its text and its link), the dates, the name and the labels.
        val row = list.getChildAt(0)
        val dates = row.findViewById<TextView>(R.id.promotion_discount_item_start_end_time)!!.text.toString()
        // The top block's text shows twice, once as its text and once as its link. The dates are
        // read back from the view, so the check holds whatever format they render in.
        assertEquals(listOf("Gold tier only", "Gold tier only", dates, "Gold Members Save NT$200", "Member", "Tier"), texts(row))

        // A finger on the promotion's name opens the promotion's detail info page (a store-only promotion).
        val title = row.findViewById<TextView>(R.id.promotion_discount_item_title)!!
        // Converts the title's centre into the list's coordinates by adding each ancestor's left
        // and top offsets up to the list. For example, a 200 by 40 title at (100, 40) in a row at
        // (0, 0) gives (200, 60).
        var x = title.width / 2f
        var y = title.height / 2f
        var v: View = title
        while (v !== list) { x += v.left; y += v.top; v = v.parent as View }
        val time = SystemClock.uptimeMillis()
        // A down then an up event dispatched through the list lets the list's own touch handling
        // pick the view under that point, instead of calling the title's listener directly.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // open is null when nothing started; the ?.let turns that case into a plain assertion
        // failure rather than a crash.
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(PromotionDetailInfoActivity::class.java.name, open?.let { app.packageManager.queryIntentActivities(it, 0).single().activityInfo.name })
        // This provider's key differs from the page route's and spells PromotionId with a capital
        // P.
        assertEquals(3006, open!!.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.PromotionId", 0))
    }

    @Test
    fun theMemberZonesListThatTheServerCannotGiveSaysSoInPlainWords() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PageRoutes.promotionListRoute().navigate(host)
        // The member zone's list (its type among the route's extras) asks for the member's promotions, which
        // rest/promotion-list-member-busy.json refuses (API0002): the server's message, then the list's own.
        val route = shadowOf(host).nextStartedActivity.setClassName(app, PromotionListActivity::class.java.name)
            .putExtra("com.torlanix.module.promotion.ui.list.PromotionListFragment.type", PromotionListType.BrivaNorPromotion)
        // The activity itself is not kept; only the dialogs it shows are checked.
        Robolectric.buildActivity(PromotionListActivity::class.java, route).setup()
        // Collects the message text of every AlertDialog shown so far and skips dialogs without a
        // message view.
        fun messages() = ShadowDialog.getShownDialogs().mapNotNull { (it as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        // Passing messages() as the assertion text shows what did appear if the two never come.
        assertTrue(messages().toString(), runUntil { messages().size == 2 })
        // Order matters: the server's refusal message comes first, then the list's own fallback.
        assertEquals(listOf("Member promotions are being updated", "The promotions could not be loaded. Please try again later."), messages())
    }
}
