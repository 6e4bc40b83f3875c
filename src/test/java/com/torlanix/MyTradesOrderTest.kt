package com.torlanix

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.view.LayoutInflater
import android.widget.TextView
import app.member.data.MemberTradesOrderData
import com.torlanix.utils.CookieUtils
import com.torlanix.web.MyTradesOrderFragment
import com.torlanix.web.WebViewContentActivity
import member.viewholder.OrderCountViewHolder
import member.viewholder.MemberRegularDashboardViewHolder
import app.member.data.MemberDashboardDataV3
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import shopserver.ShopServer

/**
 * Job 30: for a logged-in member, the member zone's orders block (OrderCountViewHolder) shows the order counts and
 * its orders button opens the order list page (MyTradesOrderFragment in the web page screen), which loads the shop
 * server's trades-order list (after the main screen, as the route asks).
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [PageLoadingWebView::class])
@RunWith(RobolectricTestRunner::class)
class MyTradesOrderTest : ShopServerTest() {
    @Test
    fun ordersButtonOpensTheMembersOrderList() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A logged-in member: the auth cookie stored as the app's AuthCookieInterceptor stores it after login.
        logInMember(app)
        CookieUtils.refreshCookieHeader(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The member zone's orders block: 2 waiting for shipping, 1 shipping, 0 delivered.
        val block = LayoutInflater.from(host).inflate(R.layout.member_zone_trades_order_item, null)
        OrderCountViewHolder(block).bind2(MemberTradesOrderData(2, 1, 0, false))
        assertEquals("2", block.findViewById<TextView>(R.id.member_zone_trades_order_wait_for_shipping_count)!!.text.toString())
        block.findViewById<View>(R.id.member_zone_trades_order_btn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The route starts with the main screen, which then opens the order list (StartWithMainInterceptor).
        val main = shadowOf(app).nextStartedActivity!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        val next = awaitStartedActivity(Robolectric.buildActivity(MainActivity::class.java, main).setup().get())!!
        assertEquals(WebViewContentActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(WebViewContentActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.findFragmentById(R.id.content_frame) as MyTradesOrderFragment
        assertEquals("https://${ShopServer.HOST}:${ShopServer.PORT}/V2/TradesOrder/TradesOrderList?&shopId=1",
            shadowOf(page.webView!!).lastLoadedUrl)
    }

    /**
     * The member zone's online-shop block, with the shop's e-vouchers and trade history on: the trade-history item opens
     * the trade history page and the e-voucher item the e-voucher list, both on the shop's host (with its port).
     */
    @Test
    fun tradeHistoryAndEVoucherItemsOpenTheirPagesOnTheShopsHost() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        CookieUtils.refreshCookieHeader(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val block = LayoutInflater.from(host).inflate(R.layout.brivanor_dashboard_item, null)
        val settings = VIPMemberDisplaySettingsData().apply { IsEnableEVoucher = true; isShowOuterTradesHistory = true }
        MemberRegularDashboardViewHolder(block).bind2(MemberDashboardDataV3(settings, false) {})
        val shop = "https://${ShopServer.HOST}:${ShopServer.PORT}"

        fun openedUrl(title: Int): String? {
            generateSequence(findText(block, app.getString(title))) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            val next = awaitStartedActivity(host)!!
            assertEquals(WebViewContentActivity::class.java.name, next.component!!.className)
            val screen = Robolectric.buildActivity(WebViewContentActivity::class.java, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(findWebView(screen.window.decorView)!!).lastLoadedUrl
        }
        assertEquals("$shop/V2/MembershipCard/OuterSalesOrder#/consumption-history?shopId=1", openedUrl(R.string.brivanor_trades_history))
        assertEquals("$shop/v2/tradesOrder/RedirectToEVoucher?shopId=1&type=list", openedUrl(R.string.brivanor_dashboard_evoucher))
    }
}
