/*
 * Lists the link sources that a coupon URL may name, matched from a query value.
 */
package com.torlanix.base.router.args.coupon

import com.google.gson.annotations.SerializedName

enum class CouponLinkSource(val value: String) {
    // 會員專屬折價券
    @SerializedName("linksetmembercoupon")
    LinkSetMemberCoupon("linksetmembercoupon"),
    ;

    companion object {
        /**
         * Matching ignores case, so null or unknown input yields null.
         */
        fun fromValue(value: String?): CouponLinkSource? {
            return values().firstOrNull {
                it.value.equals(value, ignoreCase = true)
            }
        }
    }
}
