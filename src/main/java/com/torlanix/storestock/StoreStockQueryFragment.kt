/*
 * Lets the user query store stock for a sale page product. The fragment reads its route arguments,
 * builds a view model over a cart data source made from the sale page, and hosts a Compose screen.
 * The query view reads view model state and sends selections back through method references. The
 * view model answers with one-shot events in pendingEvent. A LaunchedEffect keyed on that event
 * clears it and, in the screen's coroutine scope, shows or hides the picker bottom sheet, opens
 * the result page or shows a toast.
 */
package com.torlanix.storestock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.viewModels
import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import storestock.model.PickerEvent as StoreStockEvent
import kotlinx.coroutines.launch
import storestock.query.StoreStockQueryRepository
import storestock.query.StoreStockQueryViewModel
import storestock.query.StoreStockQueryViewModelFactory
import app.routeargs.RouteArgsLazy
import app.product.sku.AddToCartAnalyticsInfo
import app.product.sku.CartAction
import app.product.sku.SalePageCartData
import app.promotion.StringRes2
import app.resource.ids.StringRes
import app.router.routes.ContentRedirectRoutes
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import storestock.view.BottomSheetView
import storestock.view.StoreStockQueryView
import app.theme.setNyThemeContentView
import app.tracking.action.TrackingAction

class StoreStockQueryFragment : ActionBarFragment() {

    /**
     * The arguments are parsed from the fragment bundle on first access, and a fragment created
     * without a bundle throws IllegalStateException.
     */
    private val args: StoreStockQueryFragmentArg by RouteArgsLazy(StoreStockQueryFragmentArg::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * viewModels runs this lambda only when no view model exists yet for this fragment, so the
     * repository and data source are built once per view model. A missing sale page falls back to
     * an empty SalePageWrapper.
     */
    internal val viewModel: StoreStockQueryViewModel by viewModels {
        val salePageWrapper = args.salePageWrapper ?: SalePageWrapper()
        val context = requireContext()
        val trackingAction = TrackingAction()
        val trackingContext = requireContext()
        // The title, subtitle and action label of the TrackingAction become the view type,
        // category and action of the add-to-cart analytics info.
        val addToCartTypeForFA = trackingAction.getTitle(trackingContext)
        val gaCategory = trackingAction.getSubtitle(trackingContext)
        val gaAction = trackingAction.getActionLabel(trackingContext)
        // The data source is built with empty collection and basket lists, no regular order or
        // spec chart, and AddToCart as its confirm behavior.
        StoreStockQueryViewModelFactory(
            repository = StoreStockQueryRepository(
                dataSource = SalePageCartData(
                    salePageWrapper = salePageWrapper,
                    memberCollectionIds = emptyList(),
                    regularOrder = null,
                    context = context,
                    confirmBehavior = CartAction.AddToCart,
                    basketItemList = emptyList(),
                    specChartData = null,
                    analyticsInfo = AddToCartAnalyticsInfo(
                        viewType = addToCartTypeForFA,
                        gaCategory = gaCategory,
                        gaAction = gaAction,
                    ),
                ),
            ),
        )
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // City and area data start loading before the Compose content exists, so the first
        // composition may already read loaded lists.
        viewModel.loadCityAreaData(true)
        setActionBarTitle(getString(StringRes2.store_stock_query_title))
        return ComposeView(requireContext()).also { composeView ->
            composeView.setNyThemeContentView {
                val context = LocalContext.current
                // The sheet starts hidden, and any move to HalfExpanded is both skipped and
                // rejected, so it is only Hidden or Expanded.
                val sheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
                    skipHalfExpanded = true,
                )

                // Selections and the query action call straight into the view model, and their
                // outcomes come back through pendingEvent rather than as return values.
                StoreStockQueryView(
                    title = viewModel.initialRegion,
                    imageUrl = viewModel.imageUrl,
                    showSkuOptions = viewModel.repository.dataSource.hasSku,
                    productSkuOptionGroups = viewModel.cityAreaGroups,
                    storeDistrictInfo = viewModel.cityList,
                    enabled = viewModel.isFeatureEnabled,
                    selectSku = viewModel::selectOption,
                    clickStoreDistrictFilter = viewModel::selectStoreDistrictMenu,
                    queryStoreStockResult = viewModel::queryStoreStockResult,
                )
                val coroutineScope = rememberCoroutineScope()

                // Back is consumed only while the sheet is visible, so that press closes the sheet
                // and otherwise normal back navigation runs.
                BackHandler(enabled = sheetState.isVisible) {
                    coroutineScope.launch { sheetState.hide() }
                }
                BottomSheetView(
                    sheetState = sheetState,
                ) {
                    // Builds the sheet body from this fragment, the shared sheet state and the
                    // screen scope, then composes it by invoking it.
                    with(BottomSheetContent(
                        fragment = this@StoreStockQueryFragment,
                        sheetState = sheetState,
                        scope = coroutineScope,
                    )) { invoke() }
                }
                // React to the view model's pending event: toggle the picker sheet, open results or show a message.
                LaunchedEffect(viewModel.pendingEvent.value) {
                    val event = viewModel.pendingEvent.value ?: return@LaunchedEffect
                    // Clearing the event at once changes the effect key to null, so the restarted
                    // effect returns immediately and each posted event is handled once.
                    viewModel.emitEvent(null)
                    // Handled in the screen's scope so the key change above does not cancel it.
                    coroutineScope.launch { when (event) {
                        is StoreStockEvent.SetPickerVisible -> {
                            // show and hide suspend while the sheet animates, which is why they
                            // run inside the launched coroutine.
                            if (event.visible) {
                                sheetState.show()
                            } else {
                                sheetState.hide()
                            }
                        }
                        is StoreStockEvent.ShowResult -> {
                            // hide suspends until the sheet is closed, so the result page opens
                            // only after the picker is gone.
                            if (sheetState.isVisible) {
                                sheetState.hide()
                            }
                            // Opens the result page through the content redirect route, with
                            // the chosen SKU, city and area as its arguments.
                            ContentRedirectRoutes.openContentRedirect(
                                "com.torlanix.base.router.args.StoreStockQueryResultFragment",
                                StoreStockQueryResultFragmentArg(event.skuId, event.cityId, event.areaId).toBundle(),
                                4,
                            ).navigate(context, null)
                        }
                        is StoreStockEvent.ShowMessage -> {
                            // The toast text comes from the string resource id that the event
                            // carries, resolved with the composition's context.
                            Toast.makeText(context, context.getString(event.messageResId), Toast.LENGTH_SHORT).show()
                        }
                        is StoreStockEvent.MissingSelection -> {
                            // The event's message is formatted into the select-first string as its
                            // argument.
                            Toast.makeText(context, context.getString(StringRes.sku_please_select_first_level, event.message), Toast.LENGTH_SHORT).show()
                        }
                        else -> Unit
                    } }
                }
            }
        }
    }
}
