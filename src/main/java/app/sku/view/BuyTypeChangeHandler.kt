/*
 * Handles a pick among buy types: it rebuilds the view model's current regular-order option so
 * that only the picked type is selected, then posts the result to selectedOption.
 */
package app.sku.view

import com.torlanix.data.model.shoppingcart.BuyTypeOption
import app.sku.SkuRegularOrderOption
import product.option.ProductSkuOptionWrapper

class BuyTypeChangeHandler(val skuView: SkuLayout) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val typeOption = value as ProductSkuOptionWrapper
        val viewModel = skuView.viewModel
        val currentOption = viewModel.selectedOptionLiveData.value ?: SkuRegularOrderOption.EMPTY

        val buyOptions = currentOption.buyOptions.map {
            if (it.id == typeOption.id)
                it.copy(isSelected = true)
            else it.copy(isSelected = false)
        }

        // Example: picking one-time with three periods leaves all three unselected, while any
        // other type selects only index 0. The period-visibility flag is true only for the regular
        // type.
        val periodOptions = currentOption.periodOptions.mapIndexed { i, option ->
            if (typeOption.id == BuyTypeOption.OnlyOnce.value.toString())
                option.copy(isSelected = false)
            else option.copy(isSelected = i == 0)
        }

        val newOption =
            SkuRegularOrderOption(buyOptions, periodOptions, typeOption.id == BuyTypeOption.Regular.value.toString())
        viewModel.selectedOption.postValue(newOption)
    }
}
