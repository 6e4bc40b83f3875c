package com.torlanix

import android.app.SearchManager
import android.app.SearchableInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.util.AttributeSet
import android.util.Xml
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.menu.searchview.SearchActionProvider
import app.category.salepage.ProductItem
import app.adapter.item.ProductItem as RecommendRowItem
import app.productfilter.ProductFilterViewModel
import item.tag.ItemTag
import item.tag.ItemTagGroup
import item.tag.ItemTagGroups
import search.SearchFilterInfo
import search.SearchFilterRepository
import search.SelectedSearchFilterOption
import tagfilter.TagGroup
import java.math.BigDecimal
import com.torlanix.search.SearchPageActivity
import com.torlanix.search.SearchResultAdapter
import com.torlanix.search.SearchViewNavContentsActivity
import com.torlanix.search.result.SearchResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSearchManager
import org.xmlpull.v1.XmlPullParser

/**
 * Job 12: the app's search route opens the search page with the shop's hot keywords; a keyword typed and submitted,
 * or a hot keyword tapped, lists the shop's matching products (data/graphql/Android_searchProductByKeyword/keyword=Matcha*.json),
 * and the sort and the filter change the list.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [SearchTest.PlatformSearchManager::class])
@RunWith(RobolectricTestRunner::class)
class SearchTest : ShopServerTest() {
    /**
     * The platform's SearchManager (Robolectric's gives no searchable info): an activity's searchable is the
     * ACTION_SEARCH activity that its meta-data android.app.default_searchable names, described by its
     * android.app.searchable meta-data.
     */
    @Implements(SearchManager::class)
    class PlatformSearchManager : ShadowSearchManager() {
        @Implementation
        public override fun getSearchableInfo(componentName: ComponentName): SearchableInfo? {
            val app = RuntimeEnvironment.getApplication()
            val target = app.packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA).metaData
                ?.getString("android.app.default_searchable") ?: componentName.className
            val searchable = app.packageManager.queryIntentActivities(Intent(Intent.ACTION_SEARCH).setPackage(app.packageName), PackageManager.GET_META_DATA)
                .map { it.activityInfo }.firstOrNull { it.name == target } ?: return null
            val xml = searchable.loadXmlMetaData(app.packageManager, "android.app.searchable") ?: return null
            while (xml.next() != XmlPullParser.START_TAG || xml.name != "searchable") if (xml.eventType == XmlPullParser.END_DOCUMENT) return null
            return SearchableInfo::class.java.getDeclaredConstructor(Context::class.java, AttributeSet::class.java, ComponentName::class.java)
                .apply { isAccessible = true }.newInstance(app, Xml.asAttributeSet(xml), ComponentName(app.packageName, target))
        }
    }

    /** The search page, opened as the toolbar's search button (SearchActionProvider) opens it: through its route. */
    private fun openSearchPage(): SearchPageActivity {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SearchActionProvider(host).onCreateActionView().performClick()
        val route = shadowOf(host).nextStartedActivity
        val target = app.packageManager.queryIntentActivities(route, 0).single().activityInfo.name
        assertEquals(SearchPageActivity::class.java.name, target)
        return Robolectric.buildActivity(SearchPageActivity::class.java, route.setClassName(app, target)).setup().get()
    }

    /** The results activity that [search] starts, and its result fragment once it lists products. */
    private fun openResults(search: Intent): SearchResultFragment = resultFragment(startResults(search).get())

    /** The results screen that [search] starts, its controller once the screen lists products. */
    private fun startResults(search: Intent): ActivityController<SearchViewNavContentsActivity> {
        val results = Robolectric.buildActivity(SearchViewNavContentsActivity::class.java, search).setup()
        assertTrue(runUntil { titles(resultFragment(results.get())).isNotEmpty() })
        return results
    }

    /** The results of the hot keyword "Matcha", their screen's controller once it lists them. */
    private fun openMatchaResults(): ActivityController<SearchViewNavContentsActivity> {
        val page = openSearchPage()
        (awaitText(page.window.decorView, "Matcha", shownOnly = true) as TextView).performClick()
        return startResults(shadowOf(page).nextStartedActivity)
    }

    private fun resultFragment(results: SearchViewNavContentsActivity) = results.supportFragmentManager.findFragmentById(R.id.result_layout_fragment) as SearchResultFragment

    private fun titles(fragment: SearchResultFragment) = fragment.getAdapter().items.filterIsInstance<ProductItem>().map { it.data.title }

    /** Lays the results screen out at phone size: the titles of the product cards its list shows, each within the list. */
    private fun shownCards(fragment: SearchResultFragment): List<String> {
        val list = fragment.getRecyclerView()
        val screen = fragment.requireActivity().window.decorView
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.top in 0 until list.height }
            .mapNotNull { it.findViewById<TextView>(R.id.product_card_title)?.text?.toString() }
    }

    @Test
    fun typedKeywordListsItsResultsUnderTheHotKeywords() {
        val page = openSearchPage()
        // The shop's hot keywords (data/graphql/Android_searchHotKeywords.json) are laid out on the page.
        val hot = awaitText(page.window.decorView, "Genmaicha", shownOnly = true)
        assertNotNull("the hot keywords show", hot)
        assertTrue(hot!!.height > 0 && page.findViewById<View>(R.id.search_recyclerview)!!.height > 0)

        // Typing and submitting a keyword: the SearchView sends ACTION_SEARCH to the page's searchable activity.
        page.findViewById<SearchView>(R.id.searchView)!!.setQuery("Matcha", true)
        shadowOf(Looper.getMainLooper()).idle()
        val search = shadowOf(page).nextStartedActivity
        assertNotNull("the submit starts the search", search)
        assertEquals(Intent.ACTION_SEARCH, search.action)
        assertEquals(SearchViewNavContentsActivity::class.java.name, search.component!!.className)

        val fragment = openResults(search)
        val expected = listOf("Uji Matcha Powder 30g", "Matcha Roll Cake", "Matcha Whisk Set")
        assertEquals(expected, titles(fragment))
        assertEquals(expected, shownCards(fragment))
    }

    @Test
    fun sortAndFilterChangeTheResultsOfAHotKeyword() {
        val fragment = resultFragment(openMatchaResults().get())
        assertEquals(listOf("Uji Matcha Powder 30g", "Matcha Roll Cake", "Matcha Whisk Set"), titles(fragment))
        val view = fragment.requireView()

        // Sort: price, high to low.
        view.findViewById<View>(R.id.salepage_list_orderby_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val order = fragment.childFragmentManager.findFragmentByTag("TagOrder") as DialogFragment
        findText(order.requireView(), fragment.getString(R.string.search_order_h))!!.performClick()
        val sorted = listOf("Matcha Whisk Set", "Uji Matcha Powder 30g", "Matcha Roll Cake")
        assertTrue(runUntil { titles(fragment) == sorted })
        assertEquals(sorted, shownCards(fragment))

        // Filter: at most 500.
        view.findViewById<View>(R.id.salepage_list_filter_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val filter = (fragment.childFragmentManager.findFragmentByTag("SearchFilter") as DialogFragment).requireView()
        assertTrue(runUntil {
            filter.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1728, View.MeasureSpec.EXACTLY))
            filter.layout(0, 0, 1080, 1728)
            filter.findViewById<EditText>(R.id.product_filter_upper_bound_edit_text) != null
        })
        filter.findViewById<EditText>(R.id.product_filter_upper_bound_edit_text).setText("500")
        filter.findViewById<View>(R.id.product_filter_confirm_button).performClick()
        val filtered = listOf("Uji Matcha Powder 30g", "Matcha Roll Cake")
        assertTrue(runUntil { titles(fragment) == filtered })
        assertEquals(filtered, shownCards(fragment))
    }

    @Test
    fun typedLettersListTheShopsSuggestionsAndATapSearchesOne() {
        val page = openSearchPage()
        assertNotNull(awaitText(page.window.decorView, "Genmaicha", shownOnly = true))
        // data/graphql/android_searchSuggestKeywords/keyword=Gen.json: the suggestions for "Gen", each row showing its keyword alone.
        page.findViewById<SearchView>(R.id.searchView)!!.setQuery("Gen", false)
        val list = page.findViewById<RecyclerView>(R.id.search_recyclerview)!!
        val row = generateSequence(awaitText(page.window.decorView, "Genmaicha Tea Bags", shownOnly = true)) { it.parent as? View }.first { it.parent === list }
        assertEquals(listOf("Genmaicha Tea Bags"), texts(row))
        row.performClick()
        assertEquals("Genmaicha Tea Bags", shadowOf(page).nextStartedActivity.getStringExtra("com.torlanix.searchview.SEARCH_KEYWORD"))
    }

    /** Show more on a tag group of the filter sheet adds the group's further tags, and a tag chosen in the sheet stays chosen. */
    @Test
    fun showMoreOnATagGroupAddsItsFurtherTags() {
        val app = RuntimeEnvironment.getApplication()
        val shown = ItemTagGroup("Flavour", "g1", true, listOf(ItemTag("Sweet", "t1")))
        val all = ItemTagGroup("Flavour", "g1", false, listOf(ItemTag("Sweet", "t1"), ItemTag("Bitter", "t2")))
        val info = SearchFilterInfo(BigDecimal.ZERO, BigDecimal(1200), ItemTagGroups(false, listOf(shown)), SelectedSearchFilterOption())
        val model = ProductFilterViewModel(SearchFilterRepository(app, info) { listOf(all) })
        model.fetchSkuPropertyWrapper(forceItem = true)
        assertTrue(runUntil { model.wrapperListLive.value != null })
        model.selectTagById("g1", "t1", true, {}, {})
        shadowOf(Looper.getMainLooper()).idle()
        model.loadMoreTags("g1")
        assertTrue("the further tags show", runUntil(5_000) { (model.wrapperListLive.value!!.first() as TagGroup.ProductTagGroup).tags.size == 2 })
        val group = model.wrapperListLive.value!!.first() as TagGroup.ProductTagGroup
        assertEquals(listOf("Sweet", "Bitter"), group.tags.map { it.tagName })
        assertTrue("the tag chosen in the sheet stays chosen", group.tags[0].isSelected)
        assertEquals(false, model.isLoadingLive.value)
    }

    /** The search page's recommend row, hidden while its products came back empty, shows again when its holder is reused for a loading row. */
    @Test
    fun emptyRecommendRowsHolderShowsAgainForALoadingRow() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = SearchResultAdapter()
        adapter.items.add(RecommendRowItem().apply { isLoading = false })
        val holder = adapter.onCreateViewHolder(FrameLayout(host), RecommendRowItem().type)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.GONE, holder.itemView.visibility)
        adapter.items[0] = RecommendRowItem()
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.itemView.visibility)
    }

    /** Results recreated with their screen (a configuration change) keep their cards in the store the search's view model caches its recommended products in. */
    @Test
    fun recreatedResultsShareTheirCardStoreWithTheSearch() {
        val results = openMatchaResults()
        val card = resultFragment(results.get()).getAdapter().items.filterIsInstance<ProductItem>().first().data.copy(salePageId = 9999)
        val fragment = resultFragment(results.recreate().get())
        // As the search's recommended products are cached (fetchRecommendProducts).
        fragment.viewModel.repository.cacheProducts(listOf(card))
        assertNotNull("the cards' store holds the product the search cached", fragment.productCardState.get(9999))
    }

    /** The sort sheet, open while the results screen is recreated (a configuration change), is re-created by its fragment manager. */
    @Test
    fun sortSheetOpenWhileTheResultsAreRecreatedComesBack() {
        val results = openMatchaResults()
        resultFragment(results.get()).requireView().findViewById<View>(R.id.salepage_list_orderby_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without a no-argument constructor the fragment manager fails to re-create the sheet.
        results.recreate()
        assertNotNull(resultFragment(results.get()))
    }
}
