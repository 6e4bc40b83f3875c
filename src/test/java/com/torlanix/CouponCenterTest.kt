package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.coupon.CouponPage
import app.coupon4.CouponStrings
import com.torlanix.base.config.CouponCenterConfig
import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.CouponVerificationType
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.CouponMainActivity
import com.torlanix.module.coupon.ui.history.CouponHistoryFragment
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import coupon.mycoupon.CouponNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 41: the new coupon center (switched on as the welcome page does from the shop's setting) lists the shop's coupons. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class CouponCenterTest : ShopServerTest() {
    @Test
    fun couponListRouteOpensTheCouponCenterWithTheShopsCoupons() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        CouponCenterConfig(app).isNewCouponCenterEnable = true

        // The route that the coupon detail's "more coupons" and the coupon list callbacks build.
        CouponRouteBuilder(app).routeForTab(CouponPage.CouponList, CouponType.All).navigate(app, null)
        val next = shadowOf(app).nextStartedActivity!!
        assertEquals(CouponMainActivityV2::class.java.name, next.component!!.className)

        val controller = Robolectric.buildActivity(CouponMainActivityV2::class.java, next).setup()
        val page = controller.get()
        var texts = emptyList<String>()
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && texts.none { it.contains("Free Shipping Weekend") }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            texts = composeTexts(page.window.decorView)
            Thread.sleep(50)
        }
        // The two coupons of rest/coupon-list.json (GET /webapi/CouponV2/GetCouponList), by their display texts.
        assertTrue(texts.toString(), texts.any { it.contains("Spring Sale NT$100 off") })
        assertTrue(texts.toString(), texts.any { it.contains("Free Shipping Weekend") })

        // A tap on the first coupon's ticket opens the products it applies to (a Discount coupon).
        tapText(page.window.decorView, "Spring Sale NT$100 off")
        var product: android.content.Intent? = null
        val tapEnd = System.currentTimeMillis() + 5_000
        while (product == null && System.currentTimeMillis() < tapEnd) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            composeTexts(page.window.decorView)
            product = shadowOf(page).nextStartedActivity
        }
        assertEquals(CouponProductActivity::class.java.name, product!!.component!!.className)

        // The user leaves the page: destroyed, it cancels its coupons' clock ticker (Dispatchers.Default). Left ticking, a
        // tick during Robolectric's reset of the main looper loses the wake-up of Compose's JVM-wide UI dispatcher, and
        // the next test's screen never recomposes.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A logged-in member opens "my coupons" of the new coupon center by the member zone's route. */
    private fun openMyCoupons(app: android.app.Application): org.robolectric.android.controller.ActivityController<CouponMainActivityV2> {
        startManifestProviders()
        connectToInternet(app)
        CouponCenterConfig(app).isNewCouponCenterEnable = true
        logInMember(app)
        // The other tabs' loading spinners animate until those tabs are shown: frames run only as the test moves the clock on (idleFor).
        ShadowChoreographer.setPaused(true)
        CouponRouteBuilder(app).routeForTab(CouponPage.CollectedCouponList, CouponType.All).navigate(app, null)
        return Robolectric.buildActivity(CouponMainActivityV2::class.java, shadowOf(app).nextStartedActivity!!).setup()
    }

    /** Job 41: a logged-in member's "my coupons" lists the member's own coupons, and the coupon center tab the shop's. */
    @Test
    fun membersMyCouponsAndCouponCenterListTheCoupons() {
        val app = RuntimeEnvironment.getApplication()
        val page = openMyCoupons(app).get()
        fun awaitCompose(text: String): List<String> {
            var texts = emptyList<String>()
            runUntil { texts = composeTexts(page.window.decorView); texts.any { it.contains(text) } }
            return texts
        }
        // The member's coupons (rest/member-coupon-list.json, POST GetMemberCouponList).
        var texts = awaitCompose("Welcome Tea Sample")
        assertTrue(texts.toString(), texts.any { it.contains("Member Day NT$200 off") })
        assertTrue(texts.toString(), texts.any { it.contains("Welcome Tea Sample") })

        // The coupon center tab: the shop's coupons (rest/coupon-list.json), none of them the member's or transferred (POST GetTransferCouponIdList).
        tapText(page.window.decorView, page.getString(CouponStrings.coupon_center_coupon_list_page_title))
        texts = awaitCompose("Free Shipping Weekend")
        assertTrue(texts.toString(), texts.any { it.contains("Spring Sale NT$100 off") })
        logOutMember()
    }

    /** Job 41: in "my coupons", a store coupon's show-barcode button opens its in-store use page with the code to scan. */
    @Test
    fun storeCouponsBarcodeButtonOpensItsInStoreUse() {
        val app = RuntimeEnvironment.getApplication()
        val controller = openMyCoupons(app)
        val root = controller.get().window.decorView
        // Store coupon 6003 of rest/member-coupon-list.json, the last with the button.
        assertTrue(runUntil { composeTexts(root).contains("Counter Coffee Voucher") })
        tapText(root, app.getString(R.string.coupon_list_button_show_bar_code))
        var next: android.content.Intent? = null
        runUntil { next = shadowOf(controller.get()).nextStartedActivity; next != null }
        controller.pause().stop().destroy()
        assertEquals(CouponOfflineUseActivity::class.java.name, next?.component?.className)

        // The store coupon (GET /api/coupon/detail, rest/shop-coupon-detail.json) and its code (GetCampaignMemberBarcode).
        val page = Robolectric.buildActivity(CouponOfflineUseActivity::class.java, next).setup().get()
        assertTrue(runUntil { page.viewModel.displayData.value != null && page.viewModel.barcode.value != null })
        assertTrue(texts(page.window.decorView).contains("Counter Coffee Voucher"))
        assertTrue(shopserver.ShopServer.served.any { it.startsWith("POST /webapi/CyteRo/GetCampaignMemberBarcode") && "campaignType=Store" in it && "campaignId=6003" in it })
    }

    /** Issue 68: "my coupons" opens in-store use with the verification type the event carries (an app-verified gift without outer code), not always POS scan. */
    @Test
    fun myCouponsOfflineUseKeepsTheEventsVerificationType() {
        val app = RuntimeEnvironment.getApplication()
        val controller = openMyCoupons(app)
        val root = controller.get().window.decorView
        assertTrue(runUntil { composeTexts(root).contains("Welcome Tea Sample") })
        controller.get().myCouponViewModel.uiStateFlow.value =
            CouponNavigation.NavigateToCouponOfflineUse(6002, 9102, CouponType.Gift, null, CouponVerificationType.App)
        var next: android.content.Intent? = null
        runUntil { composeTexts(root); next = shadowOf(controller.get()).nextStartedActivity; next != null }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CouponVerificationType.App, CouponOfflineUseActivityArgs.fromBundle(next!!.extras!!).couponInfo.couponVerificationType)
        logOutMember()
    }

    /** Issue 70: the history tab, shown again after the member logs out and in, hosts one history fragment, not the old one as well. */
    @Test
    fun historyTabShownAgainAfterALoginHostsOneHistoryFragment() {
        val app = RuntimeEnvironment.getApplication()
        val controller = openMyCoupons(app)
        val page = controller.get()
        val hint = app.getString(CouponStrings.coupon_no_login_hint)
        fun histories() = page.supportFragmentManager.fragments.count { it is CouponHistoryFragment }
        assertTrue(runUntil { composeTexts(page.window.decorView); histories() == 1 })
        // Back on the center (onResume) logged out, its tabs show the login hint; logged in again, the history tab anew.
        logOutMember()
        controller.pause().resume()
        assertTrue(runUntil { composeTexts(page.window.decorView).contains(hint) })
        logInMember(app)
        controller.pause().resume()
        assertTrue(runUntil { !composeTexts(page.window.decorView).contains(hint) })
        shadowOf(Looper.getMainLooper()).idle()
        val hosted = histories()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        logOutMember()
        assertEquals(1, hosted)
    }

    /** Job 41: with the shop's new coupon center off, the legacy center shows the coupon list, the member's coupons and the history. */
    @Test
    fun legacyCouponCenterListsCouponsMyCouponsAndHistory() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        // New center off (rest/new-coupon-zone.json): the route opens the legacy host.
        CouponRouteBuilder(app).routeForTab(CouponPage.CouponList, CouponType.All).navigate(app, null)
        val next = shadowOf(app).nextStartedActivity!!
        assertEquals(CouponMainActivity::class.java.name, next.component!!.className)
        val root = Robolectric.buildActivity(CouponMainActivity::class.java, next).setup().get().window.decorView
        fun tab(title: Int) = (findText(root, app.getString(title))!!.parent as View).performClick()
        // The list tab's CyteRo page and "my coupons" (all types): GET GetMemberCyteRoList, rest/member-cytero-list.json.
        assertTrue(awaitText(root, "Autumn Tea NT$150 off", shownOnly = true) != null)
        tab(CouponStrings.coupon_center_collected_coupon_page_title)
        assertTrue(awaitText(root, "Oolong Lovers NT$50 off", shownOnly = true) != null)
        assertTrue(shopserver.ShopServer.served.any { "GetMemberCyteRoList" in it && "cyteRoType=All" in it })
        tab(CouponStrings.coupon_center_coupon_history_page_title)
        assertTrue(awaitText(root, "MEMBERDAY200", shownOnly = true) != null)
        logOutMember()
    }

    /** Issue 68: a reused legacy coupon center opens the tab of its new intent, not the old one. */
    @Test
    fun reusedLegacyCouponCenterOpensTheNewIntentsTab() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        CouponRouteBuilder(app).routeForTab(CouponPage.CouponList, CouponType.All).navigate(app, null)
        val controller = Robolectric.buildActivity(CouponMainActivity::class.java, shadowOf(app).nextStartedActivity!!).setup()
        CouponRouteBuilder(app).routeForTab(CouponPage.CouponHistory, CouponType.All).navigate(app, null)
        controller.newIntent(shadowOf(app).nextStartedActivity!!)
        shadowOf(Looper.getMainLooper()).idle()
        val history = findText(controller.get().window.decorView, app.getString(CouponStrings.coupon_center_coupon_history_page_title))!!
        assertTrue((history.parent as View).isSelected)
        logOutMember()
    }

    /** Job 41: in the legacy coupon center, a member who types a coupon code and taps get sees the success toast and the field cleared. */
    @Test
    fun typedCouponCodeIsTakenWithSuccessToastAndClearedField() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        CouponRouteBuilder(app).routeForTab(CouponPage.CouponList, CouponType.All).navigate(app, null)
        val root = Robolectric.buildActivity(CouponMainActivity::class.java, shadowOf(app).nextStartedActivity!!).setup().get().window.decorView
        // The coupon list tab's key-in field (keyin.xml) heads the list.
        val get = awaitText(root, app.getString(R.string.layout_text_cytero_keyin_get_button), shownOnly = true)!!
        val field = (get.parent as View).findViewById<EditText>(R.id.cytero_keyin_input)
        field.setText("AUTUMN150")
        get.performClick()
        // POST SetMemberCyteRoByCode answers rest/coupon-take-by-code.json: a CyteRo coupon taken.
        val success = app.getString(CouponStrings.coupon_detail_collect_success)
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == success })
        assertEquals("", field.text.toString())
        logOutMember()
    }
}
