package com.torlanix

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation4.NavigationHandler
import com.torlanix.brivanor.BrivaNorChangePasswordFragment
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.web.WebViewContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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

    @Test
    fun memberZoneListsTheOrdersRewardPointsRegularOrdersShopQaAndChangePasswordAndEachOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openMemberZone(app)
        val root = screen.window.decorView

        /** Taps the row (or button) showing [text]; the screens it starts. */
        fun tap(text: String): List<Intent> {
            var row: View = awaitText(root, text, height = 6000)!!
            while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
            row.performClick()
            val started = listOfNotNull(awaitStartedActivity(screen, 5_000)).toMutableList()
            while (true) started += shadowOf(screen).nextStartedActivity ?: break
            return started
        }

        // The orders entry: rest/shipping-status-for-user.json's counts by shipping stage; its button opens the order
        // list over the main screen.
        assertNotNull("the orders entry shows the waiting-for-shipping count", awaitText(root, "2", height = 6000))
        val orders = tap(app.getString(R.string.layout_text_member_zone_trades_order_btn)).first()
        assertEquals(MainActivity::class.java.name, orders.component!!.className)
        val orderList = orders.getParcelableExtra<RouteMeta>("instantDestination")!!
        assertEquals(WebViewContentActivity::class.java.name, orderList.name)
        assertEquals("com.torlanix.base.router.args.MyTradesOrder", orderList.args.getString("targetName"))
        // Reward points (rest/reward-point-list.json has an activity): the activity list.
        assertEquals(RewardPointListFragment::class.java.name, tap(app.getString(R.string.brivanor_reward_point_title)).first().getStringExtra("targetName"))
        // Regular orders and shop Q&A (info.json's brivaNorFeatureOrderList): the regular-order page in its parent, the shopping guide.
        val regular = tap(app.getString(R.string.brivanor_regular_order)).first()
        assertEquals(ContentFragmentHolderActivity::class.java.name, regular.component!!.className)
        assertEquals("com.torlanix.base.router.args.RegularOrderFragment", regular.getStringExtra("targetName"))
        val shopQa = tap(app.getString(R.string.shop_information_shopping)).first()
        assertEquals(WebViewContentActivity::class.java.name, shopQa.component!!.className)
        assertEquals("com.torlanix.base.router.args.ShoppingGuideFragment", shopQa.getStringExtra("targetName"))
        // Change password (rest/account-binding-status.json: the phone has a password): the change-password page.
        val password = tap(app.getString(R.string.brivanor_change_password_title)).first()
        assertEquals(BrivaNorChangePasswordFragment::class.java.name, password.getStringExtra("targetName"))
    }

    @Test
    fun memberZoneOfAShopWithRewardPointsShowsTheLineBindingHintToAMemberNotBoundToLineAndItsCloseIconHidesIt() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openMemberZone(app)
        val root = screen.window.decorView

        // rest/reward-point-list.json: the shop has a reward-point activity, so the menu lists it.
        assertNotNull("the member menu lists reward points", awaitText(root, app.getString(R.string.brivanor_reward_point_title), height = 6000))
        // rest/line-binding-display.json: the shop shows the hint; rest/line-is-line-binding.json: the member is not bound;
        // the hint offers rest/line-joining-reward-info.json's gift coupon and the bind link.
        val gift = String.format(app.getString(R.string.brivanor_banner_take_line_coupon_msg), app.getString(R.string.brivanor_line_binding_gift_coupon))
        val hint = awaitText(root, "$gift " + app.getString(R.string.member_zone_line_binding_hint_bind), height = 6000)
        assertNotNull("the member zone shows the LINE binding hint", hint)
        // Its close icon takes the hint away.
        (hint!!.parent as View).findViewById<View>(R.id.brivanor_member_line_binding_hint_icon).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull("the closed hint is gone", findText(root, "$gift " + app.getString(R.string.member_zone_line_binding_hint_bind)))
    }

    /** A member without a shop member card (their VIP info has no VipShopMemberCard) opens the member zone and sees their name. */
    @Test
    @Config(qualifiers = "zh-rTW")
    fun memberWithoutAShopMemberCardOpensTheMemberZoneAndSeesTheirName() {
        val app = RuntimeEnvironment.getApplication()
        val screen = openMemberZone(app)

        // This member's phone is in Traditional Chinese (the app asks with lang=zh-TW): routes.json answers their VIP info
        // with rest/vip-info-no-card.json, a member with no VipShopMemberCard.
        assertNotNull(shopserver.ShopServer.served.toString(), awaitText(screen.window.decorView, "Lin Ya-ting"))
    }

    /** A logged-in member taps the main screen's member tab, which NavigationHandler opens as the member zone. */
    private fun openMemberZone(app: android.app.Application): ContentFragmentHolderActivity {
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigationHandler(host).navigate(NavigationAction.NavToMember, null, null)
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, awaitStartedActivity(host, 5_000)).setup().get()
    }
}
