package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.routing.RouteMetaFactory
import app.routing.memberLoyaltyPointRoute
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity
import com.torlanix.utils.CookieUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import shopserver.ShopServer
import app.startup3.AppPreferences
import org.junit.Assert.assertTrue

/** Job 38: a logged-in member's loyalty points page shows the server's balance, the points expiring first and the point history; a tap on an order entry opens that order. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class LoyaltyPointTest : ShopServerTest() {
    @Test
    fun loyaltyPointsShowTheServersBalanceAndHistoryAndAnOrderEntryOpensTheOrder() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A logged-in member: the auth cookie stored as the app's AuthCookieInterceptor stores it after login.
        logInMember(app)
        CookieUtils.refreshCookieHeader(app)

        // The member page's loyalty entry (MemberLoyaltyInfoViewHolder, BrivaNorActionHandler) opens it through this route.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RouteMetaFactory.memberLoyaltyPointRoute().navigate(host, null)
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(host).nextStartedActivity
        assertNotNull("the loyalty point route starts an activity", open)
        assertEquals(MemberLoyaltyPointActivity::class.java.name, open.component!!.className)

        val screen = Robolectric.buildActivity(MemberLoyaltyPointActivity::class.java, open).setup().get()
        val root = screen.window.decorView
        // data/rest/loyalty-points.json and loyalty-transactions.json.
        val entry = awaitText(root, "Purchase reward", shownOnly = true, height = 4000)
        assertNotNull("the history lists the server's transactions", entry)
        assertNotNull("the balance is the server's", findText(root, "1,280", shownOnly = true))
        assertNotNull("the points expiring first", findText(root, "300", shownOnly = true))
        assertNotNull("the valid points by expiry date", findText(root, "980", shownOnly = true))
        assertNotNull(findText(root, "Canvas Sneaker order", shownOnly = true))
        assertNotNull(findText(root, "+150", shownOnly = true))
        assertNotNull(findText(root, "Coupon exchange", shownOnly = true))
        assertNotNull(findText(root, "-200", shownOnly = true))

        // A tap on the order entry opens that order's detail page.
        var row: View = entry!!
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        row.performClick()
        val next = awaitStartedActivity(screen, 5_000)
        assertNotNull("a tap on the order entry opens a screen", next)
        assertEquals(com.torlanix.web.WebViewContentActivity::class.java.name, next!!.component!!.className)
        assertEquals("com.torlanix.base.router.args.MyTradesDetailV2", next.getStringExtra("targetName"))
        assertEquals("https://localhost:8089/V2/LoyaltyPoint/TradesOrderDetailRedirect?orderId=TG2611200001&shopId=1",
            next.getBundleExtra("targetArguments")!!.getString("extraUrl"))
    }

    @Test
    fun theLoyaltyPageShowsTheShopsPointsAndOnlyWhatTheShopTurnsOn() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        CookieUtils.refreshCookieHeader(app)
        // The member's id, as BrivaNorPreferences.onDataLoaded stores it from the member data.
        AppPreferences().putLongPreference("com.login.member.member.id", 2046)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RouteMetaFactory.memberLoyaltyPointRoute().navigate(host, null)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(MemberLoyaltyPointActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val root = screen.window.decorView
        assertNotNull(awaitText(root, "Purchase reward", shownOnly = true, height = 4000))
        // The history ends after the server's two entries: its end row shows no blank transaction.
        assertNull(findText(root, app.getString(R.string.layout_text_member_loyalty_point_transaction_occur_type), shownOnly = true))
        // The shop turns member cards and the point swap entry off (vip-member-display-settings.json): neither shows.
        assertFalse("no member card", screen.findViewById<View>(R.id.card_info)!!.isShown)
        assertNull(findText(root, app.getString(R.string.layout_text_member_loyalty_point_swap_text), shownOnly = true))
        // The shop's settings, points, history and link flag are the shop's (shop 1), whoever the member is.
        val served = ShopServer.served.toString()
        assertTrue(served, ShopServer.served.any { it.startsWith("GET /webapi/Shop/GetVipMemberDisplaySettings/1?") })
        assertTrue(served, ShopServer.served.any { it.startsWith("GET /WebApi/LoyaltyPoint/GetPoints?shopId=1&") })
        assertTrue(served, ShopServer.served.any { it.startsWith("GET /WebApi/LoyaltyPoint/GetTransactions?shopId=1&") })
        assertTrue(served, ShopServer.served.any { it.startsWith("GET /WebApi/LoyaltyPoint/GetIsTransactionLinkEnable?shopId=1&") })
    }
}
