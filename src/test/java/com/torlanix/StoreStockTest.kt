/*
 * Drives the product page's store stock row through to the stock query result in Robolectric. The
 * welcome page runs first, then the product page for sale page 1001 is opened and its row clicked.
 * The query screen's Compose city picker is then operated through semantics nodes rather than
 * views. One private helper walks the View tree and another walks the Compose semantics trees
 * found under RootForTest views; a third clicks by invoking the nearest OnClick action among a
 * node's semantics ancestors. await repeatedly idles the main looper, lays out the window and
 * checks a condition. Every read of the screen waits on await first, because the server replies
 * arrive on other threads.
 */
package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.router.routes.ProductPageRoutes
import com.torlanix.product.ProductPageActivity
import com.torlanix.storestock.StoreStockQueryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/**
 * Job 22: the product page's "store stock" row opens the store stock query, whose city picker lists the shop's
 * cities from the server; with a city chosen, the query button opens the stock result for the sale page's SKU.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class StoreStockTest : ShopServerTest() {
    /**
     * Yields the view and then each descendant, depth first in child order, lazily, so firstOrNull
     * and any stop at the first match.
     */
    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }
    /**
     * Yields the semantics node and then its children recursively, in the same depth-first order
     * as views.
     */
    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequence { yield(node); node.children.forEach { yieldAll(nodes(it)) } }
    /** Compose nodes of every Compose root in [root] (the screen and its bottom sheet) that show [text]. */
    private fun composeText(root: View, text: String): SemanticsNode? = views(root).filterIsInstance<RootForTest>()
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    /**
     * The text node is often not itself clickable, so the click goes to the closest node up the
     * parents that holds an OnClick action.
     */
    private fun click(node: SemanticsNode) {
        var n: SemanticsNode? = node
        // If no ancestor holds OnClick, n ends as null and the !! below throws, failing the test.
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
    /**
     * Polls for up to 20 seconds and returns false on timeout, so callers wrap it in assertTrue
     * with a message.
     */
    private fun await(root: () -> View, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val r = root()
            // Measures and lays out at an exact 1080 by 1920 on every pass, so newly loaded views
            // and Compose content have bounds and semantics before done() checks them.
            r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            r.layout(0, 0, 1080, 1920)
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun productPageStoreStockRowOpensTheQueryWithTheShopsCitiesAndQueriesOne() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // The app starts: the welcome page stores the shop's remote config, which turns store stock on
        // (graphql/android_getRemoteConfig_welcomePage.json).
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        // The welcome page must run so that the remote config turning store stock on is stored
        // before the product page is opened.
        assertNotNull("the welcome page goes on", awaitStartedActivity(welcome))

        // Sale page 1001 is opened from the application context, so the resulting intent is read
        // from the application's shadow.
        ProductPageRoutes.productPageRoute(1001).navigate(app, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val label = app.getString(R.string.store_stock_query_title)
        assertTrue("the product page shows the store stock row", await({ page.window.decorView }) {
            views(page.window.decorView).any { it is TextView && it.text.toString() == label } })
        // Finds the row's label again after the wait, because the await only reported that it was
        // there.
        var row = views(page.window.decorView).first { it is TextView && it.text.toString() == label }
        // Climbs to the nearest ancestor with a click listener; if there is none, it stops at the
        // top view, whose click starts nothing, and the assertion below fails.
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(page).nextStartedActivity
        assertNotNull("the row opens a screen", open)
        assertEquals(ContentFragmentHolderActivity::class.java.name, open.component!!.className)

        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, open).setup().get()
        // The as? cast gives null if the content frame holds another fragment, which the assertion
        // then reports.
        assertNotNull(screen.supportFragmentManager.findFragmentById(R.id.content_frame) as? StoreStockQueryFragment)
        val root = { screen.window.decorView }
        val cityLabel = app.getString(R.string.store_stock_select_city_placeholder)
        assertTrue("the city selector shows", await(root) { composeText(root(), cityLabel) != null })
        // rest/city-area-list.json: Taipei City and Taichung City.
        click(composeText(root(), cityLabel)!!)
        // Waiting for Taichung City, not Taipei, confirms that the server's list has been drawn in
        // the picker, not just the selected value.
        assertTrue("the city picker lists the server's cities", await(root) { composeText(root(), "Taichung City") != null })
        click(composeText(root(), "Taipei City")!!)
        // Lets the selection settle before the query button is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        click(composeText(root(), app.getString(R.string.store_stock_get_store))!!)
        // peekNextStartedActivity leaves the intent in place, so the next line still receives it.
        assertTrue(await(root) { shadowOf(screen).peekNextStartedActivity() != null })
        val result = shadowOf(screen).nextStartedActivity
        assertEquals("com.torlanix.base.router.args.StoreStockQueryResultFragment", result.getStringExtra("targetName"))
        // The chosen city (Taipei City, id 1) and the sale page's SKU (Android_salePage.json: saleProductSKUId 7001).
        val args = result.getBundleExtra("targetArguments")!!
        assertEquals(1, args.getInt("cityId"))
        assertEquals(7001L, args.getLong("skuId"))
    }
}
