/*
 * Sets the action bar title to the search_salepage_title string followed directly by the keyword,
 * with no separator.
 */
package search.result

import com.torlanix.search.result.SearchResultFragment
import searchres.SearchStringRes

class SearchTitleBinder(val searchFragment: SearchResultFragment): Function1<String, Unit> {
    override fun invoke(keyword: String) {
        searchFragment.setActionBarTitle(
            searchFragment.getString(SearchStringRes.search_salepage_title) + keyword
        )
    }
}
