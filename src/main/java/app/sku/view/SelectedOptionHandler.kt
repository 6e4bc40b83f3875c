/*
 * Handles a tap on an option: if the option is not already selected, it becomes the only selected
 * one, its points-pay pair is looked up by id, the price is updated with it, and the new
 * selectable list is posted.
 */
package app.sku.view

import product.option.ProductSkuOptionWrapper

class SelectedOptionHandler(val skuView: SkuLayout) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val id = (value as ProductSkuOptionWrapper).id
        val viewModel = skuView.viewModel
        viewModel.also { vm ->
            if (!value.isSelected) {
                val new = vm.selectableOptionsLiveData.value
                    ?.map { it.copy(isSelected = id == it.id) }
                // If no pair matches, the property becomes null and is passed to updatePrice as
                // null.
                vm.pointsPayProperty = vm.repo.dataSource.salePageInfo.pointsPayPairs.find { id == it.pointsPayId.toString() }
                vm.updatePrice(vm.skuInfoLiveData.value, vm.pointsPayProperty, vm.repo.dataSource.salePageInfo)
                vm.selectableOptions.postValue(new)
            }
        }
    }
}
