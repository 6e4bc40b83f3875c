package com.torlanix

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.base.menu.searchview.SearchActionProvider
import app.category.salepage.ProductItem
import com.torlanix.search.SearchPageActivity
import com.torlanix.search.SearchViewNavContentsActivity
import com.torlanix.search.result.SearchResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import shopserver.ShopServer

/** Job 12: the app's search route opens the search page; a keyword search lists the shop's matching products. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class SearchTest : ShopServerTest() {
    @Test
    fun keywordSearchShowsTheShopsProducts() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)

        // The toolbar's search button (SearchActionProvider) opens the search page through its route.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SearchActionProvider(host).onCreateActionView().performClick()
        val route = shadowOf(host).nextStartedActivity
        val target = app.packageManager.queryIntentActivities(route, 0).single().activityInfo.name
        assertEquals(SearchPageActivity::class.java.name, target)
        val page = Robolectric.buildActivity(SearchPageActivity::class.java, route.setClassName(app, target)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Typing and submitting a keyword; the platform's search then sends ACTION_SEARCH with the
        // query and the page's app data to the searchable activity (Robolectric has no SearchManager for that).
        val searchView = page.findViewById<SearchView>(R.id.searchView)!!
        searchView.setQuery("tea", true)
        shadowOf(Looper.getMainLooper()).idle()
        val search = Intent(Intent.ACTION_SEARCH).setClass(app, SearchViewNavContentsActivity::class.java)
            .putExtra(SearchManager.QUERY, "tea")
            .putExtra(SearchManager.APP_DATA, Bundle().apply { putString("com.torlanix.search.SHIPPING_TYPE", null) })
        val results = Robolectric.buildActivity(SearchViewNavContentsActivity::class.java, search).setup().get()

        val fragment = results.supportFragmentManager.findFragmentById(R.id.result_layout_fragment) as SearchResultFragment
        fun titles() = fragment.getAdapter().items.filterIsInstance<ProductItem>().map { it.data.title }
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && titles().isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // A screen-sized layout pass, so the list binds its product cards.
        val list = fragment.getRecyclerView()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        // The result list shows the shop's products for the keyword (data/graphql/Android_searchProductByKeyword.json).
        val expected = listOf("Jasmine Green Tea 500g", "Oolong Tea Gift Box")
        assertEquals(expected, titles())
        val shown = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.product_card_title)?.text?.toString() }
        assertEquals(expected, shown)
    }
}
