package app.sku.model

import java.util.ArrayList

import my.d_2

/**
 * Source of keyed items together with an observable holder of type d_2.
 */
interface KeyedItemSource {
    fun getItems(): ArrayList<*>
    fun getLiveData(): d_2<*>
    fun getKey(): String
}
