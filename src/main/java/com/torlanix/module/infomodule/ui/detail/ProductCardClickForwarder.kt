/*
 * Passes product-card clicks to the adapter's listener, read at click time, forwarding only the
 * sale page id as a page change and ignoring the position.
 */
package com.torlanix.module.infomodule.ui.detail

import productcard.feature.ItemViewClickListener
import app.productcard2.ProductCardSalePageInfo

class ProductCardClickForwarder(
    private val adapter: InfoModuleDetailAdapter
) : ItemViewClickListener {

    override fun onItemClick(position: Int, info: ProductCardSalePageInfo) {
        adapter.listener?.onPageChanged(info.salePageId)
    }
}
