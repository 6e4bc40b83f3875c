/*
 * Passes a chip click to the adapter's onOptionClick with the bound option; nothing happens while
 * that is null.
 */
package product.option

import android.view.View

class OptionClickListener(private val adapter: OptionChipAdapter, private val option: ProductSkuOptionWrapper) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onOptionClick?.invoke(option)
    }
}
