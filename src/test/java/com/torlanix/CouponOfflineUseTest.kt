package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.route.login.AppRoutes
import app.router3.RoutingIds
import app.startup3.AppPreferences
import app.routing.toRouteMeta
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.CouponVerificationType
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import com.torlanix.nineyirouter.NyRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import java.time.Duration

/** Job 43: a member's in-store coupon, opened for use at the store as the coupon detail's "use at store" does, shows its barcode. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class CouponOfflineUseTest : ShopServerTest() {
    @After
    fun logOut() {
        logOutMember()
    }

    @Test
    fun heldCouponShowsItsBarcodeForTheStore() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)

        // As CouponDetailView.useCoupon builds it for the member's copy (slave 9001) of gift coupon 5003.
        val info = CouponOfflineUseActivityInfo(5003, 9001, CouponType.Gift, null, CouponVerificationType.POSScan, false)
        AppRoutes.toRouteMeta(CouponOfflineUseActivityArgs(info, null)).navigate(app, null)
        val next = shadowOf(app).nextStartedActivity!!
        assertEquals(CouponOfflineUseActivity::class.java.name, next.component!!.className)

        val page = Robolectric.buildActivity(CouponOfflineUseActivity::class.java, next).setup().get()
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && (page.viewModel.displayData.value == null || page.viewModel.barcode.value == null)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        shown = texts(page.window.decorView)
        // The coupon (GetCyteRoDetail) and the code that the store scans (POST /webapi/CyteRo/GetCampaignMemberBarcode), drawn as a barcode.
        assertTrue(shown.toString(), shown.any { it.contains("Birthday Gift") })
        assertTrue(shown.toString(), shown.contains("GIFT5003A9001"))
        val barcode = page.findViewById<android.widget.ImageView>(R.id.coupon_offline_coupon_barcode)!!
        assertTrue((barcode.drawable as android.graphics.drawable.BitmapDrawable).bitmap.width > 0)
    }

    /** A point-exchange coupon used at a store: its exchange button opens the store selection page with the coupon. */
    @Test
    fun storeCouponsExchangeOpensTheStoreSelectionWithTheCoupon() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)
        // The member id that the login stores (WelcomePageCheckLoginCoroutine); without it no coupon counts as exchangeable.
        AppPreferences().putLongPreference("com.login.member.member.id", 1001)

        // As the member zone's coupon point exchange row opens the list (BrivaNorActionHandler).
        NyRouter.findRouteByResId(RoutingIds.routingCouponPointExchangeListActivity).navigate(app, null)
        val page = Robolectric.buildActivity(CouponPointExchangeListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // rest/coupon-point-list.json (GET /WebApi/CyteRo/GetCyteRoPointList): coupon 5207, used at a store, 200 points.
        assertTrue(shopserver.ShopServer.served.toString(), awaitText(page.window.decorView, "Store Latte Voucher") != null)
        awaitText(page.window.decorView, page.getString(R.string.coupon_point_exchange_list_point_exchange, "200"))!!.performClick()

        // The store selection (AppRoutes.couponSelectStoreRoute) opens in its parent, the fragment holder, with the coupon.
        val open = awaitStartedActivity(page)!!
        assertEquals(ContentFragmentHolderActivity::class.java.name, open.component!!.className)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = holder.supportFragmentManager.findFragmentById(R.id.content_frame) as CouponSelectStoreWebViewFragment
        assertEquals(5207L, fragment.coupon.totalCount)
    }

    /** An app-verified coupon whose verification also returns the member's barcode shows both codes, switched by tabs. */
    @Test
    fun appVerifiedCouponShowsItsCodeAndTheMembersBarcode() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)

        // As CouponDetailView.useCoupon builds it for an app-verified coupon (POST /WebAPI/CyteRo/Verify, rest/coupon-verify.json).
        val info = CouponOfflineUseActivityInfo(5003, 9001, CouponType.Gift, null, CouponVerificationType.App, false)
        AppRoutes.toRouteMeta(CouponOfflineUseActivityArgs(info, null)).navigate(app, null)
        val page = Robolectric.buildActivity(CouponOfflineUseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(runUntil { page.viewModel.displayData.value != null })
        assertTrue(texts(page.window.decorView).contains("APPV5003A9001"))
        val tabs = page.findViewById<com.google.android.material.tabs.TabLayout>(R.id.coupon_offline_use_barcode_tab)
        assertEquals(2, tabs.tabCount)
    }

    /** A held coupon whose store code CODE_128 cannot draw (Chinese characters) still opens, without a broken barcode. */
    @Test
    fun heldCouponWithAnUndrawableCodeStillOpensForTheStore() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)

        // The member's copy 9002 of gift coupon 5003: rest/coupon-barcode-9002.json gives the code "生日禮5003A9002" as CODE_128.
        val info = CouponOfflineUseActivityInfo(5003, 9002, CouponType.Gift, null, CouponVerificationType.POSScan, false)
        AppRoutes.toRouteMeta(CouponOfflineUseActivityArgs(info, null)).navigate(app, null)
        val page = Robolectric.buildActivity(CouponOfflineUseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(shopserver.ShopServer.served.toString(),
            runUntil { page.viewModel.displayData.value != null && page.viewModel.barcode.value != null })
        // The render task's own end (onPostExecute) reaches the main thread just after.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(page.window.decorView).toString(), texts(page.window.decorView).any { it.contains("Birthday Gift") })
        assertNull(page.findViewById<android.widget.ImageView>(R.id.coupon_offline_coupon_barcode))
    }
}
