/*
 * Consumes the one pending event held by the fragment's view model and acts on it. Depending on
 * the event, it shows or hides the bottom sheet, shows a toast, or opens the stock result page
 * with the event's sku, city and area ids. The call suspends while the sheet animates, so it has
 * to run inside a coroutine.
 */
package com.torlanix.storestock

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import storestock.model.PickerEvent as StoreStockEvent
import app.resource.ids.StringRes
import app.router.routes.ContentRedirectRoutes
import app.image.ToastHelper

class SheetStateSyncAction(
    private val fragment: StoreStockQueryFragment,
    private val sheetState: ModalBottomSheetState,
    private val context: Context
) {
    suspend operator fun invoke() {
        val viewModel = fragment.viewModel
        try {
            when (val event = viewModel.pendingEvent.value) {
                is StoreStockEvent.SetPickerVisible -> {
                    if (event.visible) {
                        sheetState.show()
                    } else {
                        // Calling hide() is skipped when the sheet is not visible, so a hide
                        // request on a closed sheet does nothing.
                        if (sheetState.isVisible) {
                            sheetState.hide()
                        }
                    }
                }

                is StoreStockEvent.ShowMessage -> {
                    ToastHelper.show(context, context.getString(event.messageResId))
                }

                is StoreStockEvent.MissingSelection -> {
                    // The event's message is passed as the format argument of the string resource.
                    val message = context.getString(StringRes.sku_please_select_first_level, event.message)
                    ToastHelper.show(context, message)
                }

                is StoreStockEvent.ShowResult -> {
                    ContentRedirectRoutes.openContentRedirect(
                        "com.torlanix.base.router.args.StoreStockQueryResultFragment",
                        StoreStockQueryResultFragmentArg(event.skuId, event.cityId, event.areaId).toBundle(),
                        4
                    )
                        .navigate(context, null)
                }

                else -> Unit
            }
        } finally {
            // The event is cleared whether the action finishes, throws or is cancelled, so each
            // event is handled at most once and a failing event does not repeat.
            viewModel.pendingEvent.value = null
        }
    }
}
