/*
 * Renders the picker sheet body from the fragment's view model, reading the city list and picker
 * level on each composition. Item taps go straight to selectStoreDistrictItem. Closing hides the
 * sheet in a coroutine on the given scope, because hide() suspends and cannot run from the click
 * lambda itself.
 */
package com.torlanix.storestock

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import storestock.view.StoreDistrictItemGroup

class BottomSheetContent(
    private val fragment: StoreStockQueryFragment,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    @Composable
    operator fun ColumnScope.invoke() {
        val viewModel = fragment.viewModel
        val cityList = viewModel.cityList.value
        val pickerLevel = viewModel.pickerLevel.value
        StoreDistrictItemGroup(
            storeDistrictInfo = cityList,
            contentType = pickerLevel,
            itemClick = viewModel::selectStoreDistrictItem,
            onClose = {
                scope.launch { sheetState.hide() }
            }
        )
    }
}
