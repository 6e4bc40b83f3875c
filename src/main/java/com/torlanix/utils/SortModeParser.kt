package com.torlanix.utils

import android.net.Uri
import com.torlanix.category.SalePageOrder

object SortModeParser {

    /**
     * parse category sort mode from url
     *
     * @param url url holding the "sortmode" query parameter
     * @return if url can parse orderType then return SalePageOrder, otherwise return null
     */
    @JvmStatic
    fun parseCategorySortMode(url: String?) =
        (Uri.parse(url)?.getQueryParameter("sortmode")
            ?.let { SalePageOrder.findByOrderType(it) } as? SalePageOrder)
}
