/*
 * One titled group of SKU option wrappers, as built by the functions in SkuOptionUtils.
 */
package app.sku

import product.option.ProductSkuOptionWrapper

data class ProductSkuOptionGroup(
    val groupName: String,
    val children: List<ProductSkuOptionWrapper>
)
