/*
 * Shows search results inside a drawer activity. onCreate takes the keyword, search type and
 * part-number flag either from a system ACTION_SEARCH intent or from explicit extras.
 * openSearchResult then builds a SearchResultFragment from them and navigates it into the result
 * container. For system searches, the keyword is saved to history and the APP_DATA shipping type
 * is first copied onto the intent, where openSearchResult reads it.
 */
package com.torlanix.search

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.navigation3.FragmentNavigator
import app.promotion.StringRes2
import app.search.SearchHistoryRepo
import app.startup3.BottomNavigationHelper
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.tracking.TrackerProxy
import app.wallet.ActivityHelperObserver
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.SearchResultFragmentArgument

class SearchViewNavContentsActivity : NyBaseDrawerActivity() {
    private val contentsHolder = ActivityHelperObserver(this)
    /**
     * Evaluated when first read, which is the bottom-navigation binding in onCreate.
     */
    private val contentsLazy by lazy { contentsHolder.walletNavigator }

    fun openSearchResult(searchWord: String?, searchType: String?, isSearchByPartNumber: Boolean) {
        val navigator = FragmentNavigator()
        // A null keyword throws here, so every caller must supply one.
        val keyword = searchWord!!
        // A missing extra becomes an empty string rather than null.
        val shippingType = intent.getStringExtra("com.torlanix.search.SHIPPING_TYPE") ?: ""
        navigator.fragment = SearchResultFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "com.torlanix.search.result.ARG",
                    SearchResultFragmentArgument(
                        keyword = keyword,
                        categoryId = "",
                        shippingTypes = shippingType,
                    ),
                )
                putString("com.torlanix.extra.searchType", searchType)
                putBoolean("com.torlanix.extra.isSearchByPartNumber", isSearchByPartNumber)
            }
        }
        navigator.containerId = IdResources.result_layout_fragment
        navigator.ensureFragmentArguments()
        navigator.navigate(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.searchview_nav_contents)

        BottomNavigationHelper.bindWalletPageClick(this, contentsLazy)

        setSupportActionBar(findViewById<Toolbar>(IdResources.activity_main_toolbar))

        val searchType = intent.getStringExtra("com.torlanix.searchview.SEARCH_TYPE")
        if (intent.action == Intent.ACTION_SEARCH) {
            val searchWord = intent.getStringExtra(SearchManager.QUERY)
            val intentHandler = SearchHistoryRepo(this)
            // A null query throws before history is saved or any navigation happens.
            intentHandler.saveKeyword(searchWord!!)

            val args = intent.getBundleExtra(SearchManager.APP_DATA)
            val shippingTypes = args?.getString("com.torlanix.search.SHIPPING_TYPE")
            // Must run before openSearchResult reads this extra. If APP_DATA has no value, null is
            // stored and later read back as an empty string.
            intent.putExtra("com.torlanix.search.SHIPPING_TYPE", shippingTypes)

            openSearchResult(
                searchWord,
                getString(StringRes2.fa_search_type_search),
                args?.getBoolean("com.torlanix.search.by.part.number", false) ?: false,
            )
        } else {
            // On explicit launches the keyword, type and flag come straight from extras. The
            // shipping type is whatever the caller put on the intent.
            openSearchResult(
                intent.getStringExtra("com.torlanix.searchview.SEARCH_KEYWORD"),
                searchType,
                intent.getBooleanExtra("com.torlanix.search.by.part.number", false),
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Tracked on every start, so returning to the activity counts again.
        TrackerProxy.getInstance().trackScreen(getString(StringRes2.ga_screen_name_search_page))
    }
}
