/*
 * Shows the stock query result list for the sku, city and area ids given in the fragment
 * arguments. onCreate starts the fetch. The Compose content then reads the view model's list,
 * description, loading and failure states and recomposes as they change. On failure a confirm
 * dialog appears, and its positive button is wired to FinishOnClickListener for this fragment.
 * Tapping a store opens the store detail page with that store's id.
 */
package com.torlanix.storestock.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.storestock.StoreStockItemData
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import app.dialogs.DialogHelper
import app.login.events.StoreStockDismissListener
import app.navigation2.ContentFragmentNavigation
import app.resource.ids.StringRes
import resultview.StoreStockResultList
import jp.FinishOnClickListener
import jp.StoreStockConfig
import jp.StoreStockQueryResultViewModel
import jp.StoreStockQueryResultViewModelFactory
import app.routeargs.RouteArgsLazy
import app.theme.setNyThemeContentView

class StoreStockQueryResultFragment : ActionBarFragment() {
    /**
     * The view model is scoped to the activity. Its state therefore outlives this fragment's view,
     * and other fragments in the same activity that request this view model class share it.
     */
    private val viewModel: StoreStockQueryResultViewModel by activityViewModels { StoreStockQueryResultViewModelFactory(StoreStockConfig()) }
    /**
     * Arguments are read lazily on first access, which happens in onCreate. A fragment created
     * without arguments throws IllegalStateException at that point.
     */
    private val args: StoreStockQueryResultFragmentArg by RouteArgsLazy(StoreStockQueryResultFragmentArg::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch runs on every onCreate, including after the fragment is recreated, even though
        // the activity-scoped view model may still hold the earlier result.
        args.run {
            viewModel.fetchStoreStockResult(true, areaId, skuId, cityId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setActionBarTitle(getString(StringRes.store_stock_title))
        val view = ComposeView(requireContext())
        view.setNyThemeContentView {
            StoreStockResultList(
                stockList = viewModel.stockListState.value,
                storeStockDescription = viewModel.descriptionState.value,
                onStoreItemClick = ::navToStoreDetailPage,
                isLoading = viewModel.loadingState.value,
            )

            // Runs once each time the failure flag turns true, not on every recomposition.
            val failed = viewModel.failedState.value
            LaunchedEffect(failed) {
                if (failed) {
                    DialogHelper.showConfirmDialog(
                        context = requireContext(),
                        message = requireContext().getString(StringRes.alert_system_busy),
                        negButtonEventListener = StoreStockDismissListener(1),
                        posButtonEventListener = FinishOnClickListener(this@StoreStockQueryResultFragment),
                        posButtonWording = requireContext().getString(StringRes.hiddenpage_turn_back_dialog_button)
                    )
                }
            }
        }
        return view
    }

    private fun navToStoreDetailPage(data: StoreStockItemData) {
        // The store id is put into the extras under a fixed key for the detail fragment.
        val bundle = bundleOf("com.torlanix.pelsato.shopDetail" to data.storeId)
        val navigation = ContentFragmentNavigation.of(O2OStoreDetailFragment::class.java)
        navigation.extras = bundle
        navigation.navigate(activity)
    }

    companion object {
        /** Read by app.login.events.StoreStockDismissListener (type 1); the value is unused. */
        const val NO_FLAGS = 0
    }
}
