/*
 * Reacts to search box input by switching the fragment between history and suggestion modes,
 * feeding each keyword into the view model's keyword processor, and logging submitted queries to
 * analytics. Suggestions flow from keywordProcessor through switchMap into SearchSuggestFunction,
 * so only the latest keyword's request is followed, and results reach SuggestionListObserver. The
 * fragment's suggestMode field records which mode the list is in and gates each transition.
 */
package app.search

import analytics.AnalyticsTracker
import android.app.Application
import androidx.appcompat.widget.SearchView
import app.image.DeviceMemory
import app.promotion.StringRes2
import com.torlanix.search.SearchPageFragment
import com.torlanix.search.SuggestionListObserver
import com.torlanix.utils.AppNavigator
import io.reactivex.processors.PublishProcessor

internal class SearchQueryListener(
    private val fragment: SearchPageFragment
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        val viewModel = fragment.viewModel
        // Clearing the text while in active suggest mode puts deduplicated history items at the
        // front of searchItems and republishes that list.
        if (newText.isEmpty() && fragment.suggestMode == fragment.activeSuggestMode) {
            viewModel.removeDuplicateHistory()
            val historyList = viewModel.buildHistoryItems()
            val currentList = viewModel.searchItems
            currentList.addAll(0, historyList)
            viewModel.searchItemsLiveData.value = currentList
            fragment.suggestMode = SearchPageFragment.DEFAULT_INDEX
        } else if (newText.isNotEmpty() && fragment.suggestMode == SearchPageFragment.DEFAULT_INDEX) {
            viewModel.removeSelectableItems()
            fragment.suggestMode = fragment.activeSuggestMode
        }

        // After onQueryTextSubmit completes the processor it has no subscribers, so a new
        // processor and subscription are built here, with the disposable kept in
        // viewModel.disposables.
        if (!viewModel.keywordProcessor.hasSubscribers()) {
            val processor = PublishProcessor.create<String>()
            viewModel.keywordProcessor = processor
            val function = app.search.SearchSuggestFunction(viewModel)
            val disposable = processor.switchMap { keyword -> function(keyword) }
                .subscribeWith(SuggestionListObserver(viewModel))
            viewModel.disposables.add(disposable)
        }

        viewModel.keywordProcessor.onNext(newText)
        viewModel.keyword = newText
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        if (query != null) {
            val viewModel = fragment.viewModel
            viewModel.keywordProcessor.onComplete()
            AnalyticsTracker.logGaEvent3(
                viewModel.getApplication<Application>().getString(StringRes2.ga_data_category_search),
                viewModel.getApplication<Application>().getString(StringRes2.ga_data_action_search_search),
                query
            )
        }

        if (DeviceMemory.isLowMemory()) {
            AppNavigator.startMainActivityNewTask(fragment.activity)
        }
        return false
    }
}
