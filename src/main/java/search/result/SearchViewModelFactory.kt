/*
 * Builds SearchResultViewModel instances with the given application and repository for a
 * ViewModelProvider.
 */
package search.result

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search.SearchRepo

class SearchViewModelFactory(
    private val application: Application,
    private val repo: SearchRepo,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself. Any
        // unrelated class throws, and the unchecked cast relies on this check.
        return if (modelClass.isAssignableFrom(SearchResultViewModel::class.java)) {
            SearchResultViewModel(application, repo) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
