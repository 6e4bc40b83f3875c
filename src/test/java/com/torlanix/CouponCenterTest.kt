package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.coupon.CouponPage
import com.torlanix.base.config.CouponCenterConfig
import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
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

        val page = Robolectric.buildActivity(CouponMainActivityV2::class.java, next).setup().get()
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
    }
}
