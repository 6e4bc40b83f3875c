package teltador

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.coupon.storechoose.CouponStoreInfo
import app.coupon.storechoose.StoreChooseScreen

import com.torlanix.module.coupon.uiv2.take.TeltaDorViewModel

/**
 * Showing the list of available store location to taking the coupon. The activity lays it out
 * between its top app bar and the bottom navigation, and shows the dialogs of the view model's
 * dialog state itself.
 */
@Composable
fun TeltaDorContent(
    modifier: Modifier,
    viewModel: TeltaDorViewModel,
    onFilter: (String) -> Unit,
    onSelect: (CouponStoreInfo) -> Unit,
    onSubmit: () -> Unit,
) {
    StoreChooseScreen(
        modifier = modifier,
        // The confirm button is enabled by the view model's state, not by this screen.
        enabled = viewModel.isLoading.value,
        availableStores = viewModel.filteredInStockLocations.value,
        unavailableStores = viewModel.filteredOutOfStockLocations.value,
        onSearchQueryChange = onFilter,
        onStoreSelected = onSelect,
        onConfirmClick = onSubmit,
        progress = viewModel.loadingState,
    )
}
