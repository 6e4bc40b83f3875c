/*
 * Decides whether a sale page takes orders, by checking each major entry's shipping type.
 */
package com.torlanix.data.model.salepagev2info

import com.torlanix.data.model.salepage.SalePageMajor

private const val REGULAR_ORDER_TYPE = 7

object RegularSalePageChecker {

    /**
     * 判斷是不是訂貨制商品
     */
    @JvmStatic
    fun isRegularOrderSalePage(majorList: List<SalePageMajor>?): Boolean {
        // A null or empty list gives false, and one matching entry is enough.
        return majorList?.firstOrNull { it.ShippingTypeDef == REGULAR_ORDER_TYPE } != null
    }
}
