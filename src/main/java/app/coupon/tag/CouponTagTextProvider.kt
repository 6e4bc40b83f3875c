/*
 * Returns the coupon selector tag label from string resources, choosing the offline or online
 * wording from the flag passed to getTagText.
 */
package app.coupon.tag

import android.content.Context
import app.shoppingcart2.StringResourceIds

class CouponTagTextProvider(val context: Context) {

    fun getTagText(isOffline: Boolean): String {
        return if (isOffline) {
            context.getString(StringResourceIds.shoppingcart_coupon_selector_tag_offline)
        } else {
            context.getString(StringResourceIds.shoppingcart_coupon_selector_tag_online)
        }
    }
}
