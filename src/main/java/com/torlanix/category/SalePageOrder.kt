/*
 * Lists the sort orders for sale page lists, each pairing the order type text used in lookups with
 * a label string resource.
 */
package com.torlanix.category

import androidx.annotation.StringRes
import app.login.StringIds
import app.order2.OrderItem

enum class SalePageOrder(override val orderType: String, @StringRes override val resourceId: Int) : OrderItem {
    c("Curator", StringIds.salepage_order_c),
    n("Newest", StringIds.search_order_n),
    s("Sales", StringIds.salepage_order_s),
    p("PageView", StringIds.salepage_order_p),
    l("PriceLowToHigh", StringIds.search_order_l),
    h("PriceHighToLow", StringIds.search_order_h);

    companion object {
        @JvmStatic
        fun getByOrderType(orderType: String?): OrderItem? {
            return findByOrderType(orderType)
        }

        /**
         * Matching ignores case, so "sales" gives s, while null or unknown text gives null.
         */
        fun findByOrderType(orderType: String?): OrderItem? =
            SalePageOrder.entries.firstOrNull { it.orderType.equals(orderType, true) }
    }
}
