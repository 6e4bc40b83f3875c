/*
 * A filter page that shows a multi-level category tree in Compose. It observes category data from
 * the activity-scoped SearchResultViewModel, adds an "All" entry whose count is the total, and
 * seeds its own CategoryTreeViewModel with the list and the currently selected shop category. The
 * Compose screen reads from that same tree view model, so each new category payload rebuilds what
 * the screen shows.
 */
package com.torlanix.search.result.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.categorytree.CategoryTreeViewModel
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import app.theme.setNyThemeContentView
import app.promotion.StringRes2
import search.result.SearchResultViewModel

internal class SearchFilterCategoryFragment : Fragment() {

    private val productFilterViewModel by activityViewModels<SearchResultViewModel>()
    /**
     * Scoped to this fragment; the bottom sheet's delegate that matches
     * SearchFilterCategoryFragment is how the parent reaches it.
     */
    private val categoryTreeViewModel: CategoryTreeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Observing with viewLifecycleOwner stops updates once this page's view is destroyed, for
        // example while the pager recreates it.
        productFilterViewModel.categoryDataLive.observe(viewLifecycleOwner) {
            // "All" entry carrying the total count
            val root = listOf(
                CategoryTreeItem(
                    categoryId = 0,
                    name = getString(StringRes2.search_filter_category_all),
                    count = it.totalSize,
                    childList = emptyList(),
                ),
            )
            // The "All" entry goes after the real categories, with id 0 and no children.
            val data = it.categories + root
            // With no shop category selected the id falls back to 0, the same id as the "All"
            // entry.
            val shopCategoryId = productFilterViewModel.queryOptionsLive.value.shopCategoryId ?: 0
            categoryTreeViewModel.initTree(shopCategoryId, data)
        }

        val context = requireContext()
        return ComposeView(context).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which
            // matches the fragment's view lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setNyThemeContentView {
                SearchFilterMultiLayerCategoryScreen(categoryTreeViewModel)
            }
        }
    }
}
