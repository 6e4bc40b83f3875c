/*
 * Maps search text to suggested keywords. Empty text gives an empty Flowable. Otherwise the
 * truncated text is queried and null entries are dropped.
 */
package app.search

import com.torlanix.search.SearchPageViewModel
import io.reactivex.Flowable
import app.shoppingcart.ShoppingCartHelper

class SearchSuggestFunction(private val viewModel: SearchPageViewModel) :
    (String) -> Flowable<List<String>> {
    override fun invoke(text: String): Flowable<List<String>> {
        return if (text.isEmpty()) Flowable.empty()
        else viewModel.repo.fetchSuggestKeywords(ShoppingCartHelper.truncateKeyword(text)).map { it.filterNotNull() }
    }
}
