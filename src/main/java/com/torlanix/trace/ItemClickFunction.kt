package com.torlanix.trace

import favorite.data.FavoriteData
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Wraps the listener as a two-argument function for the view holder; the Int argument is ignored
 * and only the item is forwarded to onItemClick.
 */
class ItemClickFunction(listener: TraceSalePageAdapter.ItemListener) :
    FunctionReferenceImpl(
        2, listener, TraceSalePageAdapter.ItemListener::class.java, "onItemClick",
        "onItemClick(Lcom/torlanix/data/bffmodel/favorite/FavoriteData;I)V", 0
    ),
    Function2<FavoriteData?, Int, Unit> {

    override fun invoke(p1: FavoriteData?, p2: Int) {
        (this.receiver as TraceSalePageAdapter.ItemListener).onItemClick(p1)
    }

}
