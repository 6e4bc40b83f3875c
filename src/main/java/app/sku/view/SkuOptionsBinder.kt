/*
 * Applies a regular-order option to the period option view and the times layout. The visibility
 * changes run through LayoutChangeUtils.invokeOnLayoutChanged on the host found from the SKU view.
 * The period list is posted to the mediator directly, outside that callback.
 */
package app.sku.view

import androidx.lifecycle.MediatorLiveData
import android.view.View
import com.torlanix.product.sku.RegularOrderTimesLayout
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import app.sku.SkuRegularOrderOption
import product.option.ProductSkuOptionWrapper
import app.layout.change.LayoutChangeUtils

class SkuOptionsBinder(
    val skuView: SkuLayout,
    val optionView: ProductSkuOptionView,
    val timesLayout: RegularOrderTimesLayout,
    val data: MediatorLiveData<List<ProductSkuOptionWrapper>>,
) : Function1<Any?, Unit> {
    override fun invoke(options: Any?) {
        val regularOrderOption = options as SkuRegularOrderOption?
        LayoutChangeUtils.invokeOnLayoutChanged(LayoutChangeUtils.findLayoutChangeHost(skuView)) {
            if (regularOrderOption?.isShowPeriodOptions == true) {
                optionView.visibility = View.VISIBLE
                val index = skuView.viewModel.selectedIndexLiveData.value
                // The times layout is shown only when the selected index is not 0, and a null
                // index counts as not 0. At index 0 the layout keeps its current visibility.
                if (index != 0) timesLayout.visibility = View.VISIBLE
            } else {
                optionView.visibility = View.GONE
                timesLayout.visibility = View.GONE
            }
        }
        regularOrderOption?.periodOptions?.let(data::postValue)
    }
}
