package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coupon.product.CouponItem
import app.route.login.AppRoutes
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailActivity
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.module.coupon.ui.product.CouponProductContract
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 42: the coupon detail that the coupon center opens for a gift coupon shows the shop's coupon, and its button takes it. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class CouponDetailTest : ShopServerTest() {
    private fun findButton(view: View, text: String): Button? =
        if (view is Button && view.isShown && view.text == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findButton(g.getChildAt(it), text) } }

    @After
    fun logOut() {
        logOutMember()
    }

    @Test
    fun giftCouponDetailShowsTheCouponAndTakesIt() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // A logged-in member: the shop's auth cookie as AuthCookieInterceptor stores it (AccountGate.hasLoginSession reads it).
        logInMember(app)

        // As the coupon center's list does for a gift coupon (CouponListPage, CouponListEvent.OpenCouponDetail).
        AppRoutes.couponDetailRoute(couponId = 5003, slaveId = 0, from = "arg_from_direct_gift_coupon_list").navigate(app, null)
        val next = shadowOf(app).nextStartedActivity!!
        assertEquals(CouponDetailActivity::class.java.name, next.component!!.className)

        val page = Robolectric.buildActivity(CouponDetailActivity::class.java, next).setup().get()
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && shown.none { it.contains("Birthday Gift") }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = texts(page.window.decorView)
            Thread.sleep(50)
        }
        // The shop's coupon (rest/coupon-detail.json, GET /WebApi/CyteRo/GetCyteRoDetail): its name and description.
        assertTrue(shown.toString(), shown.any { it.contains("Birthday Gift") })
        assertTrue(shown.toString(), shown.contains("A free tote bag with any order"))

        // The take button takes it for the member (POST SetMemberCyteRoByCyteRoId) and shows the shop's message.
        val take = findButton(page.window.decorView, page.getString(R.string.detail_action_collect))!!
        ShadowToast.reset()
        take.performClick()
        val takeEnd = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < takeEnd && ShadowToast.getTextOfLatestToast() == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue(shopserver.ShopServer.served.any { it.startsWith("POST /WebApi/CyteRo/SetMemberCyteRoByCyteRoId") && "CyteRoId=5003" in it })
        assertEquals("Coupon taken", ShadowToast.getTextOfLatestToast())
    }

    /** Job 42: a discount coupon's products page (as the coupon center's list opens it) shows the coupon with its products' category filter and the products. */
    @Test
    fun couponProductsPageShowsTheCouponsCategoriesAndProducts() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        // As CouponListPage does for a discount coupon of the list (coupon 5001, rest/coupon-detail-5001.json).
        AppRoutes.couponProductRoute(5001, 0, "arg_from_other").navigate(app, null)
        val next = shadowOf(app).nextStartedActivity!!
        assertEquals(CouponProductActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(CouponProductActivity::class.java, next).setup().get()

        // The category filter row (its filter icon an IconTextView) above the products, with the count of the coupon's
        // all-products category once its product categories are loaded (GET /WebApi/CyteRo/GetCyteRoProductCategoryList for coupon 5001).
        assertNotNull(awaitText(page.window.decorView, page.getString(R.string.coupon_product_total_product_count).format("2")))
        assertTrue(page.findViewById<View>(R.id.coupon_product_filter_icon) is com.torlanix.base.views.custom.IconTextView)
        assertTrue(shopserver.ShopServer.served.any { it.startsWith("GET /WebApi/CyteRo/GetCyteRoProductCategoryList") && "cyteRoId=5001" in it })

        // Then the product rows, loaded once the categories are in (GET /WebApi/CyteRo/GetCyteRoProductList, rest/coupon-products.json).
        assertNotNull(awaitText(page.window.decorView, "Oriental Beauty Oolong 75g"))
        assertNotNull(findText(page.window.decorView, "Tieguanyin Gift Tin"))
        assertTrue(shopserver.ShopServer.served.any { it.startsWith("GET /WebApi/CyteRo/GetCyteRoProductList") && "cyteRoId=5001" in it })
    }

    /** Job 42: the coupon's products page names its category, and scrolling to the end of the first page (100 products) loads the next page. */
    @Test
    fun couponProductsPageNamesItsCategoryAndLoadsTheNextPageAtTheEnd() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        // Coupon 5011 applies to 103 products (rest/coupon-products-5011.json holds the first 100, -next.json the rest).
        AppRoutes.couponProductRoute(5011, 0, "arg_from_other").navigate(app, null)
        val page = Robolectric.buildActivity(CouponProductActivity::class.java, shadowOf(app).nextStartedActivity!!).setup().get()
        val root = page.window.decorView

        // The category row shows the name of the coupon's all-products category (rest/coupon-product-categories-5011.json).
        assertNotNull(awaitText(root, "All Taiwan Teas"))
        assertNotNull(awaitText(root, "Jasmine Green Tea No.1"))

        // Scrolling down to the end of the list asks for the products after the first 100 and shows them.
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(runUntil { list.scrollBy(0, 3000); awaitText(root, "Aged Pu-erh Cake 357g", 200) != null })
        assertTrue(shopserver.ShopServer.served.any { it.startsWith("GET /WebApi/CyteRo/GetCyteRoProductList") && "cyteRoId=5011" in it && "startIndex=100" in it })
        // The next page is added below the first one.
        assertEquals(103, (list.adapter as CouponProductContract).items.count { it is CouponItem })
    }

    /**
     * Job 42: the detail shows the use period from its start to its end, a take the shop refuses shows the shop's reason,
     * and a store coupon's detail (as "my coupons" opens it) shows the store coupon.
     */
    @Test
    fun detailsShowUsePeriodRefusedTakeAndStoreCoupon() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        logInMember(app)

        // Gift coupon 5021 (rest/coupon-detail.json's dates); its take answers API0002 (rest/coupon-take-out-of-stock.json).
        AppRoutes.couponDetailRoute(couponId = 5021, slaveId = 0, from = "arg_from_direct_gift_coupon_list").navigate(app, null)
        val page = Robolectric.buildActivity(CouponDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val take = page.getString(R.string.detail_action_collect)
        assertTrue(runUntil { findButton(page.window.decorView, take) != null })
        val format = android.text.format.DateFormat.getDateFormat(page)
        val usePeriod = format.format(java.util.Date(1767196800000)) + " ~ " + format.format(java.util.Date(1830268799000))
        val shown = texts(page.window.decorView)
        assertEquals(shown.toString(), usePeriod, shown[shown.indexOf(page.getString(R.string.detail_item_title_use_period)) + 1])

        ShadowToast.reset()
        findButton(page.window.decorView, take)!!.performClick()
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("This coupon has run out", ShadowToast.getTextOfLatestToast())

        // Store coupon 6003 (GET /api/coupon/detail, rest/shop-coupon-detail.json): its title and description.
        AppRoutes.shopCouponDetailRoute(6003, isTakeDirect = false).navigate(app, null)
        val store = Robolectric.buildActivity(ShopCouponDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertNotNull(awaitText(store.window.decorView, "One coffee at the counter"))
        assertNotNull(findText(store.window.decorView, "Counter Coffee Voucher"))
    }
}
