/*
 * Wraps the adapter's ItemListener as a two-argument function; only the item is forwarded and the
 * Int is ignored.
 */
package com.torlanix.trace

import favorite.data.FavoriteData

class ItemClickFunction(private val listener: TraceSalePageAdapter.ItemListener) :
    Function2<FavoriteData?, Int, Unit> {

    override fun invoke(p1: FavoriteData?, p2: Int) {
        listener.onItemClick(p1)
    }

}
