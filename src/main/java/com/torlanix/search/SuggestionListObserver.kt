/*
 * Passes each suggestion list to updateSearchItems, then sets the UI state to index 0.
 */
package com.torlanix.search

import app.rx.ResultObserver

class SuggestionListObserver(private val viewModel: SearchPageViewModel) : ResultObserver<List<String>>() {
    override fun onNext(dataList: List<String>) {
        viewModel.updateSearchItems(dataList)
        viewModel.loadingState.value = SearchUiState.IndexState(0)
    }
}
