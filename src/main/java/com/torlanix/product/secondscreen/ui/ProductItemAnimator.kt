package com.torlanix.product.secondscreen.ui

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator of the product page's second screen. A changed row is rebound in its own holder
 * instead of being cross-faded with a copy, so rows holding a web view or a loaded image (such as
 * the description or the recommendation row) do not flash or reload when they are refreshed;
 * added and removed rows still animate.
 */
class ProductItemAnimator : DefaultItemAnimator() {

    init {
        supportsChangeAnimations = false
    }

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
}
