/*
 * Ignores the emitted Boolean and always asks the fragment's search view model to refresh its
 * product cards.
 */
package search.result

import com.torlanix.search.result.SearchResultFragment
import productcard4.ProductCardViewModel

internal class RefreshObserver(private val fragment: SearchResultFragment) : Function1<Boolean, Unit> {

    override fun invoke(isRefresh: Boolean) {
        with(fragment.searchViewModel) {
            refreshProductCards()
        }
    }
}
