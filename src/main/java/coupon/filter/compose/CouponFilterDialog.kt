/*
 * Hosts the coupon filter bottom sheet. It passes the view model's filter items and the option,
 * confirm, reset and close callbacks into the sheet content. It opens the sheet when the view
 * model's UI event turns to Launch.
 */
package coupon.filter.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import coupon.filter.CouponFilterViewModel
import coupon.filter2.PostSelectAction
import kotlinx.coroutines.launch
import storestock.view.BottomSheetView

@Composable
internal fun CouponFilterDialog(
    filterViewModel: CouponFilterViewModel,
) {
    // The sheet starts hidden and refuses the half-expanded state, so it only moves between hidden
    // and fully shown.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )
    val coroutineScope = rememberCoroutineScope()

    BottomSheetView(sheetState) {
        CouponFilterDialogContent(
            modifier = Modifier.fillMaxWidth(),
            list = filterViewModel.filterItemsState.value,
            onOptionClick = OptionToggleLambda(filterViewModel),
            onConfirm = ApplyFilterLambda(filterViewModel),
            onReset = ReapplyFilterLambda(filterViewModel),
            onClose = HideSheetLauncher(coroutineScope, sheetState),
        )
    }

    // Show the sheet on a launch event, then reset the event so it fires only once
    LaunchedEffect(filterViewModel.uiEventState.value) {
        if (filterViewModel.uiEventState.value == PostSelectAction.Launch) {
            // show() suspends through the animation. Launching it in the remembered scope lets the
            // event reset at once. It also keeps the show from being cancelled when that reset
            // changes the effect's key and restarts the effect.
            coroutineScope.launch {
                sheetState.show()
            }
            filterViewModel.uiEventState.value = PostSelectAction.DoNothing
        }
    }
}
