/*
 * Composable that draws a category tree from a CategoryTreeViewModel, recomposing when its uiState
 * or rootItem LiveData changes and sending root, parent and item clicks back to that view model.
 */
package com.torlanix.search.result.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState

import app.categorytree.CategoryTreeViewModel
import app.categorytree.CategoryTreeDisplay

@Composable
fun SearchFilterMultiLayerCategoryScreen(
    filterCategoryViewModel: CategoryTreeViewModel,
) {
    val uiState = filterCategoryViewModel.uiState.observeAsState()

    // The title stays blank until rootItem emits, and also when its name is null.
    val title = filterCategoryViewModel.rootItem.observeAsState().value?.name.orEmpty()

    CategoryTreeDisplay(
        treeData = uiState,
        allCategoryName = title,
        showCategoryChosen = true,
        onAllCategoryClick = filterCategoryViewModel::selectRoot,
        onParentItemClick = filterCategoryViewModel::selectUpTo,
        onItemClick = filterCategoryViewModel::onItemClicked
    )
}
