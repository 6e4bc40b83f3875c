/*
 * Pairs the two stock states with integer codes 0 and 1.
 */
package com.torlanix.base.config

enum class StockStatus(val value: Int) {
    OUT_OF_STOCK(0),
    RESTOCK(1)
    ;
    companion object
}
