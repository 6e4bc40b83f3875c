/*
 * A price line for a free gift, with a matched flag and two titles.
 */
package melnolor

data class TotalPriceFreeGift(
    val type: ProductType,
    val isMatched: Boolean,
    val conditionTitle: String,
    val discountTitle: String
) : PriceLine
