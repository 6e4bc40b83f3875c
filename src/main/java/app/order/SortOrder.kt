/*
 * Pairs each sort option with an order-type key and a string resource. It also finds an option
 * from its key, ignoring case.
 */
package app.order

import androidx.annotation.StringRes
import app.order2.OrderItem
import app.startup3.AppStrings

enum class SortOrder(
    override val orderType: String,
    @StringRes override val resourceId: Int
) : OrderItem {
    c("Correlation", AppStrings.search_order_c),
    n("Newest", AppStrings.search_order_n),
    h("PriceHighToLow", AppStrings.search_order_h),
    l("PriceLowToHigh", AppStrings.search_order_l),
    s("Sales", AppStrings.salepage_order_s),
    p("PageView", AppStrings.salepage_order_p);

    companion object {
        @JvmStatic
        fun getByOrderType(orderType: String?): SortOrder? {
            // Scans all six entries in declaration order and returns the first whose key matches,
            // so "newest" gives n. A null or unknown key gives null.
            for (sortOrder in values()) {
                if (sortOrder.orderType.equals(orderType, true)) {
                    return sortOrder
                }
            }

            return null
        }
    }

}
