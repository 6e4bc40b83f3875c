/*
 * One-shot observer: on the first options emission it auto-selects a lone choice in the first
 * group, then unregisters itself whatever the list held.
 */
package product.sku

import androidx.lifecycle.Observer
import app.sku.ProductSkuOptionGroup

class DefaultOptionObserver(
    private val viewModel: ProductSkuViewModel
) : Observer<List<ProductSkuOptionGroup>?> {
    override fun onChanged(options: List<ProductSkuOptionGroup>?) {
        // 第一組選項只有一個時，預設選取該選項。
        if (options?.getOrNull(0)?.children?.size == 1) {
            viewModel.selectOption(options[0].children[0])
        }
        viewModel.optionsLiveData.removeObserver(this)
    }
}
