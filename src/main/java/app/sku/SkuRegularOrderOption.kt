/*
 * Holds buy and period option lists plus a flag for showing the period options; EMPTY has both
 * lists empty and the flag false.
 */
package app.sku

import product.option.ProductSkuOptionWrapper

data class SkuRegularOrderOption(
    val buyOptions: List<ProductSkuOptionWrapper>,
    val periodOptions: List<ProductSkuOptionWrapper>,
    val isShowPeriodOptions: Boolean
) {
    companion object {
        val EMPTY = SkuRegularOrderOption(emptyList(), emptyList(), false)
    }
}
