/*
 * Names the bottom-bar icon menu entries, each with its string value and a string resource for its
 * icon name.
 */
package app.navigation4

import androidx.annotation.StringRes
import app.promotion.StringRes2
import app.startup3.CommonStrings

/**
 * In each entry value spells the constant's own name, so value and name() agree for all eleven
 * entries.
 */
enum class BarIconMenuItem(val value: String, @StringRes val iconName: Int) {
    /**
     * Home, Search, Favorite and ShoppingCart take their icon name from StringRes2; the other
     * seven take it from CommonStrings.
     */
    Home(value = "Home", iconName = StringRes2.bottom_navigation_home),
    Member(value = "Member", iconName = CommonStrings.frontend_common_vip_member_zone),
    Search(value = "Search", iconName = StringRes2.bottom_navigation_search),
    Favorite(value = "Favorite", iconName = StringRes2.bottom_navigation_trace),
    ShoppingCart(value = "ShoppingCart", iconName = StringRes2.bottom_navigation_shopping_cart),
    Coupon(value = "Coupon", iconName = CommonStrings.frontend_common_cytero),
    Announce(value = "Announce", iconName = CommonStrings.sidebar_item_announce_v2),
    BoardList(value = "BoardList", iconName = CommonStrings.staff_board_list_title),
    Discount(value = "Discount", iconName = CommonStrings.sidebar_item_promotion_v2),
    History(value = "History", iconName = CommonStrings.sidebar_item_history),
    Point(value = "Point", iconName = CommonStrings.sidebar_point);

    /**
     * Empty companion object so extensions can be declared on BarIconMenuItem itself.
     */
    companion object
}
