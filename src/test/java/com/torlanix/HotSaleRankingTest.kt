/*
 * Tests that the hot-sale ranking opens from its route and from the home page's hot-sale header.
 * Each test first starts the manifest providers and connects to the internet, then navigates and
 * reads the intent that was started from the shadow of the context that navigated. Robolectric
 * builds that intent's activity, and the test waits on the main looper until the server's ranking
 * has loaded. It then checks that the rows show in rank order and that a tap on a row starts the
 * product page for that row's sale page id.
 */
package com.torlanix

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.module.hotsale.HotSaleRankingActivity
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Job 13: the hot-sale ranking route (as the side menu and home layout open it, and the home page's hot-sale header) lists the shop's best sellers in rank order; a tap opens that product. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class HotSaleRankingTest : ShopServerTest() {
    @Test
    fun rankingRouteShowsTheShopsBestSellersAndATapOpensTheProduct() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        // The route navigates from the application context, so the started intent is read from the
        // application's shadow rather than from an activity's.
        RouteMetaFactory.hotSaleRankingActivityRoute().navigate(app, null)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HotSaleRankingActivity::class.java.name, next!!.component!!.className)
        val page = Robolectric.buildActivity(HotSaleRankingActivity::class.java, next).setup().get()

        val list = page.findViewById<RecyclerView>(R.id.hot_sale_ranking_recyclerview)!!
        val end = System.currentTimeMillis() + 20_000
        // Polls for up to 20 seconds, idling the main looper so the loaded ranking reaches the
        // adapter; a null adapter counts as zero items.
        while (System.currentTimeMillis() < end && (list.adapter?.itemCount ?: 0) == 0) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // A screen-sized layout pass, so the list binds its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        printScreen(page)

        // graphql/HotSaleRankingList.json: 1. Linen Shirt (1001), 2. Oolong Tea Gift Box (1002).
        fun row(i: Int, id: Int) = list.getChildAt(i).findViewById<TextView>(id)!!.text.toString()
        // Exactly two children means one bound row for each entry in the response.
        assertEquals(2, list.childCount)
        assertEquals(listOf("1", "Linen Shirt"), listOf(row(0, R.id.hot_sale_item_ranking_text), row(0, R.id.product_card_title)))
        assertEquals(listOf("2", "Oolong Tea Gift Box"), listOf(row(1, R.id.hot_sale_item_ranking_text), row(1, R.id.product_card_title)))

        // A tap on the second row should carry sale page 1002, which ProductPageActivityArgs reads
        // back from the extras.
        list.getChildAt(1).performClick()
        val product = shadowOf(app).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, product!!.component!!.className)
        assertEquals(1002, ProductPageActivityArgs.fromBundle(product.extras!!).salePageId)
    }

    @Test
    fun homePagesHotSaleHeaderOpensTheRanking() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        // The welcome page hands off to the main screen, and the intent it starts builds
        // MainActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, awaitStartedActivity(welcome)!!).setup().get()

        // The theme home's hot-sale block is headed by its title; its "more" opens the whole ranking.
        val header = awaitText(main.window.decorView, main.getString(R.string.layout_text_vh_shop_home_hot_sale_ranking), shownOnly = true)
        assertNotNull("the home page shows its hot-sale block", header)
        (header!!.parent as View).performClick()
        // The click goes to the header's parent, so the next activity is read from the main
        // screen's shadow.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(HotSaleRankingActivity::class.java.name, next!!.component!!.className)
    }
}
