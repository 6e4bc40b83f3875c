/*
 * Search screen states: an enabled flag, or an index defaulting to 0.
 */
package com.torlanix.search

sealed class SearchUiState {
    class ToggleState(val enabled: Boolean) : SearchUiState()

    class IndexState(val index: Int = 0) : SearchUiState()
}
