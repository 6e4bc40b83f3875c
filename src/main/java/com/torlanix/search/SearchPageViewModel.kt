/*
 * Holds the search page state in one mutable list of adapter rows, searchItems, which the methods
 * edit in place and mostly republish through searchItemsLiveData. initData builds the first rows
 * through InitDataObserver. updateSearchItems applies typed-keyword suggestions, the click
 * handlers move or expand history rows, and fetchRecommendProducts fills the product row. History
 * is read again from SearchHistoryRepo on each call, so the row builders see its current contents.
 * Rx subscriptions are collected in disposables and cleared in onCleared, and coroutines run in
 * viewModelScope.
 */
package com.torlanix.search

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.adapter.item.BooleanItem
import app.adapter.item.IntItem
import app.adapter.item.LabelItem
import app.adapter.item.MultiTypeItem
import app.adapter.item.LegacyStringDataItem
import app.adapter.item.StringDataItem
import app.adapter.item.ProductItem
import app.adapter.item.StringItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import kotlinx.coroutines.launch
import app.livedata2.ObservableValue
import recommendation.RecommendationResult
import app.promotion.StringRes2
import app.rx.ErrorHandler
import app.search.SearchHistoryRepo
import searchdata.LoadState
import app.search.SearchRepo
import app.search.MemberIdsLoadCoroutine

class SearchPageViewModel(
    injectApplication: Application,
    val repo: SearchRepo,
    val searchViewSharedPreference: SearchHistoryRepo
) : AndroidViewModel(injectApplication) {

    /**
     * Whether history entries past the first three are shown. buildHistoryItems reads it and
     * handleMoreHistoryClickEvent flips it.
     */
    var showMoreHistory: Boolean = false
    val disposables = CompositeDisposable()

    var keywordProcessor: PublishProcessor<String> = PublishProcessor.create()
    var keyword = ""

    val loadingState = MutableLiveData<SearchUiState>()
    val loadingStateLiveData: LiveData<SearchUiState> = loadingState

    /**
     * The same list instance is assigned to searchItemsLiveData on every publish, so observers
     * always receive this object, not a copy.
     */
    val searchItems = arrayListOf<MultiTypeItem<*>>()
    val searchItemsLiveData = MutableLiveData<ArrayList<MultiTypeItem<*>>>()
    val searchItemsOutput: LiveData<ArrayList<MultiTypeItem<*>>> = searchItemsLiveData

    val recommendResult = MutableLiveData(RecommendationResult())
    /**
     * Set to LoadState.Done after fetchRecommendProducts has updated the product row in
     * searchItems.
     */
    val recommendLiveEvent by lazy {
        ObservableValue<LoadState>()
    }
    val collections = MutableLiveData<List<String>>(emptyList())
    val collectionsLiveData: LiveData<List<String>> = collections

    /**
     * Rebuilds the top of the list for the current keyword: an optional part-number row, then up
     * to three matching history entries, then server suggestions that are not among those entries.
     */
    fun updateSearchItems(searchSuggestion: List<String>) {
        // Old history and suggestion rows are removed first, so repeated calls do not stack them.
        removeDuplicateHistory()
        val filteredSearchHistory = arrayListOf<MultiTypeItem<*>>()
        val filteredSearchSuggestion = arrayListOf<String>()
        val mappedSuggestion = arrayListOf<LabelItem>()

        // Matching is case-insensitive against the trimmed keyword and stops at three rows. For
        // example, " Ab " over history [cabin, abc, xyz, tab, label] gives cabin, abc, tab. A
        // blank keyword matches nothing.
        searchViewSharedPreference.getSearchHistory().toList().forEach { keyword ->
            if (filteredSearchHistory.size < 3 && this.keyword.isNotBlank() &&
                keyword.lowercase().contains(this.keyword.trim().lowercase(), false)
            ) {
                filteredSearchHistory.add(toSearchItem(keyword))
                filteredSearchSuggestion.add(keyword)
            }
        }

        // The check compares raw strings, so a suggestion that differs only in case from a matched
        // entry is still added.
        searchSuggestion.forEach { suggestion ->
            if (!filteredSearchSuggestion.contains(suggestion)) {
                mappedSuggestion.add(LabelItem().apply { label = suggestion })
            }
        }

        val elements = arrayListOf<MultiTypeItem<*>>()
        searchItems.apply {
            // Drops the previous keyword's part-number row before a new one may be added.
            removeIf { it is LegacyStringDataItem }
            if (repo.isPartNumberSearchEnabled) {
                // Needs four or more letters, digits or hyphens and nothing else: "AB-12"
                // qualifies, but "AB 12" and "AB1" do not. The keyword is not trimmed here.
                if (this@SearchPageViewModel.keyword.matches(Regex("^[A-Za-z0-9-]{4,}$"))) {
                    LegacyStringDataItem().apply {
                        text = this@SearchPageViewModel.keyword
                    }.also { elements.add(0, it) }
                }
            }
            elements.addAll(filteredSearchHistory)
            elements.addAll(mappedSuggestion)
            // Inserting at index 0 places these rows above every row that is left.
            addAll(0, elements)
        }
        searchItemsLiveData.value = searchItems
    }

    /**
     * First load of the page: the member's collection ids and the hot keywords are fetched
     * together and handed to InitDataObserver, which builds the history, keyword and product rows.
     */
    fun initData() {
        val collectionIds = Flowable.create<List<String>>({ emitter ->
            viewModelScope.launch { MemberIdsLoadCoroutine(false, emitter, emitter)() }
        }, BackpressureStrategy.LATEST)
        // Null keywords are dropped so the list fits List<String>.
        val hotKeywords = SearchRepo.getHotKeywords(repo).map { it.filterNotNull() }
        // zip emits only after both sources have produced a value and pairs them in order; an
        // error from either source fails the zipped stream.
        disposables.add(
            Flowable.zip(collectionIds, hotKeywords) { ids: List<String>, keywords: List<String> ->
                InitDataWrapperCreator.instance(ids, keywords)
            }.subscribeWith(InitDataObserver(this))
        )
    }

    /**
     * A clicked history keyword is saved again as the newest entry, so its row moves to the top of
     * the history section (just below the history header).
     */
    fun handleKeywordHistoryClickEvent(wrapper: MultiTypeItem<*>, position: Int) {
        // Ignores stale clicks: the position must be in range and hold this exact instance,
        // compared by identity rather than equality.
        if (position !in searchItems.indices || searchItems[position] !== wrapper) return
        val headerIndex = searchItems.indexOfFirst { it is IntItem && it.value == 101 }
        // With no header there is no history section, and a row already directly under the header
        // needs no move.
        if (headerIndex == -1 || position == headerIndex + 1) return
        // Example: with the header at 0, clicking row 3 moves it to index 1, and rows 1 and 2
        // shift down by one.
        searchItems.removeAt(position)
        searchItems.add(headerIndex + 1, wrapper)
        searchItemsLiveData.value = searchItems
    }

    /**
     * The "more" row at position expands or collapses the history beyond its first three
     * entries; the extra rows sit directly above it.
     */
    fun handleMoreHistoryClickEvent(position: Int) {
        // Does nothing if the position is out of range or the row there is not a BooleanItem.
        val moreItem = searchItems.getOrNull(position) as? BooleanItem ?: return
        // Built from current history before the toggle; its size is the number of rows to insert
        // or remove.
        val extraItems = buildExtraHistoryItems()
        showMoreHistory = !showMoreHistory
        if (showMoreHistory) {
            // Inserting at position pushes the more row down. For example, with five history
            // entries, two rows go in and the more row moves from position to position+2.
            searchItems.addAll(position, extraItems)
        } else {
            // Clears the rows directly above the more row. For example, more row at 6 with two
            // extra rows clears indices 4 and 5, and coerceAtLeast keeps the start from going
            // below 0.
            val start = (position - extraItems.size).coerceAtLeast(0)
            searchItems.subList(start, position).clear()
        }
        moreItem.enabled = showMoreHistory
        searchItemsLiveData.value = searchItems
    }

    fun fetchRecommendProducts() {
        // Runs only while the recommendation placement is on; otherwise no request is made and
        // any loading product row is left as it is.
        if (repo.isSearchPageRecommendEnabled) {
            // The repo's products are cleared before each request and cached again from the items
            // of a successful result.
            repo.clearProducts()
            // failures of this request are not reported
            val logError = false
            viewModelScope.launch {
                try {
                    repo.fetchSearchPageRecommendProducts().also {
                        recommendResult.value = it
                        repo.cacheProducts(it.items)
                    }
                } catch (e: Throwable) {
                    if (logError) {
                        ErrorHandler.handleError(e)
                    }
                    // On any failure the row gets an empty result rather than the previous one.
                    recommendResult.value = RecommendationResult()
                } finally {
                    // finally runs after success or failure, so the first product row always
                    // leaves its loading state. If no product row exists, recommendLiveEvent is
                    // not set.
                    searchItems.firstOrNull { it is ProductItem }?.also {
                        (it as ProductItem).isLoading = false
                        it.result = recommendResult.value ?: RecommendationResult()
                        recommendLiveEvent.setValue(LoadState.Done)
                    }
                }
            }
        }
    }

    @VisibleForTesting
    fun buildHistoryItems(): ArrayList<MultiTypeItem<*>> {
        val arrayList: ArrayList<MultiTypeItem<*>> = ArrayList()
        val searchHistory: Set<String> = searchViewSharedPreference.getSearchHistory()
        val historyList = searchHistory.toList()
        if (historyList.isNotEmpty()) {
            arrayList.add(IntItem(101).apply {
                selected = true
            })
            if (historyList.size > 3) {
                for (i in 0..2) {
                    val searchItem: MultiTypeItem<*> = toSearchItem(historyList[i])
                    arrayList.add(searchItem)
                }
                if (showMoreHistory) {
                    arrayList.addAll(buildExtraHistoryItems())
                }
                val more = showMoreHistory
                arrayList.add(BooleanItem().apply {
                    enabled = more
                })
            } else {
                for (historyWord in historyList) {
                    val searchItem = toSearchItem(historyWord)
                    arrayList.add(searchItem)
                }
            }
        }
        return arrayList
    }

    /**
     * Returns entries from the fourth onward, or an empty list when the history has three or
     * fewer.
     */
    private fun buildExtraHistoryItems(): ArrayList<MultiTypeItem<*>> {
        val historyList: List<String> = searchViewSharedPreference.getSearchHistory().toList()
        val extraList = ArrayList<MultiTypeItem<*>>()
        val size = historyList.size
        for (i in 3 until size) {
            val searchItem: MultiTypeItem<*> = toSearchItem(historyList[i])
            extraList.add(searchItem)
        }
        return extraList
    }

    private fun toSearchItem(keyword: String): MultiTypeItem<*> {
        val isPartNumberRecord =
            repo.isPartNumberSearchEnabled && keyword.matches(Regex("^@[A-Za-z0-9-]{4,}&$"))
        return if (isPartNumberRecord) {
            val partNumber = keyword.substring(1, keyword.length - 1)
            StringDataItem().apply {
                this.text = partNumber
            }
        } else {
            StringItem().apply {
                text = keyword
            }
        }
    }

    /**
     * Removes every StringItem, BooleanItem, LegacyStringDataItem and StringDataItem row plus the
     * IntItem(101) header. IntItem rows with other values and all other rows stay. The list is
     * republished only if something was removed.
     */
    fun removeSelectableItems() {
        val temp = searchItems.filter {
            when (it) {
                is IntItem -> {
                    it.value == 101
                }
                is StringItem -> {
                    true
                }
                is BooleanItem -> {
                    true
                }
                is LegacyStringDataItem,
                is StringDataItem -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
        if (temp.isNotEmpty()) {
            searchItems.removeAll(temp)
            searchItemsLiveData.value = searchItems
        }
    }

    /**
     * Drops every StringItem, LabelItem and StringDataItem row without republishing, so the caller
     * must publish afterwards, as updateSearchItems does.
     */
    fun removeDuplicateHistory() {
        val stringItems = searchItems.filterIsInstance<StringItem>()
        val labelItems = searchItems.filterIsInstance<LabelItem>()
        val would = labelItems + stringItems
        searchItems.removeAll(
            searchItems.filterIsInstance<StringDataItem>() + would
        )
    }

    fun sendSearchEvent(
        eventLabel: String,
        eventAction: String
    ) {
        // Logs the event through AnalyticsTracker's side-bar click call, passing the localized
        // fa_search string and null for the remaining arguments.
        AnalyticsTracker.getInstance().trackSideBarItemClick(
            eventLabel,
            null,
            eventAction,
            getApplication<Application>().getString(StringRes2.fa_search),
            null,
            null
        )
    }

    override fun onCleared() {
        // Disposes the initData subscription; coroutines in viewModelScope are cancelled by the
        // framework when the model is cleared.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Carries the collection ids and hot keywords from initData to InitDataObserver, which reads
     * both.
     */
    data class InitDataWrapper(
        val collections: List<String> = emptyList(),
        val keywords: List<String> = emptyList(),
    )
}
