/*
 * Builds one option view per option group the first time the groups arrive and adds each view to
 * the layout. Each view observes its own mediator LiveData, which follows the view model's options
 * and posts the children of its group's index. The mediators are stored in the shared list, and
 * once that list is non-empty, later calls build nothing.
 */
package app.sku.view

import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import app.sku.ProductSkuOptionGroup
import product.option.ProductSkuOptionWrapper

class OptionViewsBuilder(
    val skuView: SkuLayout,
    val liveDataList: MutableList<LiveData<List<ProductSkuOptionWrapper>>>,
    val layout: LinearLayout,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val optionsList = value as List<ProductSkuOptionGroup>?
        val viewModel = skuView.viewModel
        val repository = viewModel.repo
        // Nothing is built for a product without SKUs.
        if (!repository.dataSource.hasSku) return
        if (liveDataList.isEmpty()) {
            optionsList!!.forEachIndexed { i, option ->
                val optionView = ProductSkuOptionView(skuView.context)
                layout.addView(optionView)
                optionView.setTitle(option.groupName)
                optionView.setOnOptionClick {
                    skuView.viewModel.selectOption(it)
                }
                val data = MediatorLiveData<List<ProductSkuOptionWrapper>>()

                data.addSource(viewModel.optionsLiveData, FunctionObserver {
                    // Groups are read by position i, so later option lists must keep the same
                    // order and have at least as many groups.
                    val newData = (it as List<ProductSkuOptionGroup>)[i].children
                    data.postValue(newData)
                })
                liveDataList.add(data)
                optionView.observeOptions(
                    skuView.lifecycleOwner ?: return,
                    data,
                )
            }
        }
    }
}
