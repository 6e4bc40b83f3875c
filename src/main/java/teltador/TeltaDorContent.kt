package teltador

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope

import app.compose.common.TopAppBarComposables
import app.coupon.storechoose.StoreChooseScreen
import app.coupon4.CouponStrings
import app.promotion.StringRes2

import com.torlanix.module.coupon.uiv2.take.BottomBarConstraint
import com.torlanix.module.coupon.uiv2.take.BottomNavigationFactory
import com.torlanix.module.coupon.uiv2.take.TeltaDorActivity
import com.torlanix.module.coupon.uiv2.take.FilterFunction
import com.torlanix.module.coupon.uiv2.take.NavToSideBarFunction
import com.torlanix.module.coupon.uiv2.take.ParentBottomConstraint
import com.torlanix.module.coupon.uiv2.take.ParentTopConstraint
import com.torlanix.module.coupon.uiv2.take.SelectFunction
import com.torlanix.module.coupon.uiv2.take.StateObserverCoroutine
import com.torlanix.module.coupon.uiv2.take.SubmitCheckFunction

/**
 * Showing the list of available store location to taking the coupon
 */
@Composable
fun ConstraintLayoutScope.TeltaDorContent(
    onCreate: () -> Unit,
    activity: TeltaDorActivity,
    bottomBarHeight: Float
) {
    // Captured before reset() so the end of composition can tell whether the constraint helpers
    // changed.
    val previousHelpersHashCode = helpersHashCode
    reset()
    // Three refs are destructured in order: top bar, content, bottom sheet.
    createRefs().let { (refTop, refBottom, refBottomSheet) ->
        TopAppBarComposables.styleTopAppBar(
            modifier = Modifier.constrainAs(refTop, ParentTopConstraint),
            title = stringResource(id = CouponStrings.coupon_select_store_title),
            icoMenuText = stringResource(id = StringRes2.ico_menu),
            icoMenuFunction = NavToSideBarFunction(activity),
        )
        // Remembered on the top ref and bar height, so the constraint is rebuilt only when either
        // changes.
        val contentConstraint = remember(refTop, bottomBarHeight) {
            BottomBarConstraint(refTop, bottomBarHeight)
        }
        val viewModel = activity.viewModel
        StoreChooseScreen(
            modifier = Modifier.constrainAs(refBottom, contentConstraint),
            isLoading = viewModel.isLoadingAlias.value,
            inStockLocations = viewModel.filteredInStockLocationsAlias.value,
            outOfStockLocations = viewModel.filteredOutOfStockLocationsAlias.value,
            setFilterKeyword = FilterFunction(viewModel),
            selectedLocation = SelectFunction(viewModel),
            checkStockAndSubmit = SubmitCheckFunction(viewModel),
            loadingState = viewModel.loadingStateAlias,
        )
        // The bottom navigation is a classic Android view embedded in Compose and pinned to the
        // parent bottom.
        AndroidView(
            modifier = Modifier.constrainAs(refBottomSheet, ParentBottomConstraint),
            factory = BottomNavigationFactory(activity),
        )
    }

    // Keyed on the dialog state, so the observer restarts each time a new dialog state is emitted.
    LaunchedEffect(
        key1 = activity.viewModel.dialogStateAlias.value,
        block = StateObserverCoroutine(activity, null)
    )
    // Notify the layout when the helpers changed during this composition
    if (helpersHashCode != previousHelpersHashCode) {
        onCreate()
    }
}
