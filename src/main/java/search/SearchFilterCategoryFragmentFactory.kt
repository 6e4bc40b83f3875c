/*
 * A module-internal singleton function object that builds a new SearchFilterCategoryFragment on
 * each call.
 */
package search

import com.torlanix.search.result.filter.SearchFilterCategoryFragment

internal object SearchFilterCategoryFragmentFactory : () -> SearchFilterCategoryFragment {
    override fun invoke() = SearchFilterCategoryFragment()
}
