package melnolor

/**
 * One line of the quick checkout order list: a product line ([Product]) or a total-price gift
 * line ([TotalPriceFreeGift]); the popup picks the row layout by the line's kind.
 */
sealed interface PriceLine
