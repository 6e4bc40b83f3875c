/*
 * One priced order line: type, title, quantity and total price, as a PriceLine.
 */
package melnolor

import java.math.BigDecimal

data class Product(
    val type: ProductType,
    val title: String,
    val qty: Int,
    val totalPrice: BigDecimal,
) : PriceLine
