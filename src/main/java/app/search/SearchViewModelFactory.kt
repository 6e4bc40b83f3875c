/*
 * Builds SearchPageViewModel from the application, search repo and history repo it holds. A class
 * that is not assignable from SearchPageViewModel throws IllegalArgumentException. The unchecked
 * cast holds because the check guarantees the instance is a T.
 */
package app.search

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.search.SearchPageViewModel

class SearchViewModelFactory(
    private val application: Application,
    private val repo: SearchRepo,
    private val searchPageSharedPreference: SearchHistoryRepo
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SearchPageViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SearchPageViewModel(
                application,
                repo,
                searchPageSharedPreference
            ) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
