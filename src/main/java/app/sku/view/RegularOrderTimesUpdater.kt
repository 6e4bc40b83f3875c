/*
 * Shows the times layout and binds it to the posted period count and the view model's pending
 * quantity, or hides it when the count is 0.
 */
package app.sku.view

import android.view.View
import com.torlanix.product.sku.RegularOrderTimesLayout

class RegularOrderTimesUpdater(
    val timesLayout: RegularOrderTimesLayout,
    val skuView: SkuLayout,
) : Function1<Any?, Unit> {
    override fun invoke(periodTimes: Any?) {
        val value = periodTimes as Int?
        timesLayout.apply {
            if (value != 0) {
                visibility = View.VISIBLE
                // Without a lifecycle owner the binding is skipped and the layout stays visible.
                bindPeriodTimes(
                    skuView.lifecycleOwner ?: return,
                    value!!,
                    skuView.viewModel.pendingQuantity,
                )
            } else {
                visibility = View.GONE
            }
        }
    }
}
