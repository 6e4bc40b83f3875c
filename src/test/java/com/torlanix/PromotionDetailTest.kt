package com.torlanix

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.navigation3.PageRoutes
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.promotion.ui.v3.telremex.PromoteTelreMexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/**
 * Job 15: the promotion page route (PageRoutes.promotionPageRoute, as the promotion list opens a promotion) opens
 * the promotion page, which shows the shop's promotion with its rules and lists the promotion's sale pages.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class PromotionDetailTest : ShopServerTest() {
    @Test
    fun promotionRouteShowsThePromotionWithItsRulesAndSalePages() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        val route = PageRoutes.promotionPageRoute(3001, false).intent
        val target = app.packageManager.queryIntentActivities(route, 0).single().activityInfo.name
        assertEquals(PromoteActivity::class.java.name, target)
        val page = Robolectric.buildActivity(PromoteActivity::class.java, route.setClassName(app, target)).setup().get()

        val detail = page.supportFragmentManager.findFragmentById(R.id.content_frame) as PromoteDetailFragment
        fun salePages() = detail.childFragmentManager.fragments.filterIsInstance<PromoteTelreMexFragment>().firstOrNull { it.view != null }
        fun titles(): List<String> {
            val list = salePages()?.recyclerView ?: return emptyList()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.promote_salepage_title)?.text?.toString() }
        }
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && titles().isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        printScreen(page)

        // rest/promotion-engine-detail.json: promotion 3001 and its rule.
        assertEquals("Buy 2 Get 10% Off", page.findViewById<TextView>(R.id.promotion_engine_title)!!.text.toString())
        assertTrue(page.findViewById<TextView>(R.id.promotion_engine_rules)!!.text.toString().contains("Buy 2 items, get 10% off"))
        // rest/promotion-engine-salepages.json: the promotion's sale pages.
        assertEquals(listOf("Linen Shirt", "Oolong Tea Gift Box"), titles())
    }
}
