/*
 * Lists the shop information tabs; each holds the string resource id that the subscriber turns
 * into that tab's label.
 */
package shopinfo

import androidx.annotation.StringRes
import app.promotion.StringRes2

enum class ShopInformationTab(@StringRes val resourceId: Int) {
    SHOP_INTRO(StringRes2.shop_information),
    SHOPPING_INFO(StringRes2.shop_information_shopping),
    CUSTOMER_SERVICE(StringRes2.shop_information_customer_services)
}
