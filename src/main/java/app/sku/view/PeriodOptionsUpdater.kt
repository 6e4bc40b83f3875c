/*
 * Handles a period pick: it marks only the matching period as selected in the current
 * regular-order option, keeps that option's buy options and visibility flag, and posts the copy to
 * the view model.
 */
package app.sku.view

import app.sku.SkuRegularOrderOption
import product.option.ProductSkuOptionWrapper

class PeriodOptionsUpdater(val skuView: SkuLayout) : Function1<Any?, Unit> {
    override fun invoke(periodOption: Any?) {
        val selelctedPeriodOption = periodOption as ProductSkuOptionWrapper
        val viewModel = skuView.viewModel
        val currentOption = viewModel.selectedOptionLiveData.value ?: SkuRegularOrderOption.EMPTY
        // An id that is not in the list leaves every period unselected.
        val newPeriodOptions = currentOption.periodOptions.map {
            if (it.id == selelctedPeriodOption.id)
                it.copy(isSelected = true)
            else it.copy(isSelected = false)
        }
        val newOption =
            SkuRegularOrderOption(currentOption.buyOptions, newPeriodOptions, currentOption.isShowPeriodOptions)
        viewModel.selectedOption.postValue(newOption)
    }
}
