/*
 * Describes one tab of the coupon pager: the fragment class name to show, its tab title and the
 * argument bundle passed to it, while the four subclasses add no data and let the tab fragment
 * tell tabs apart only by is-checks on their type.
 */
package com.torlanix.module.coupon.ui.list

import android.os.Bundle

/**
 * Coupon list tab item
 */
sealed class CouponListItem (
    val fragmentName: String,
    val title: String,
    val bundle: Bundle
) {
    class CyteRoItem(fragmentName: String, title: String, bundle: Bundle)
        : CouponListItem(fragmentName, title, bundle)

    class ShippingCouponItem(fragmentName: String, title: String, bundle: Bundle)
        : CouponListItem(fragmentName, title, bundle)

    class GiftCouponItem(fragmentName: String, title: String, bundle: Bundle)
        : CouponListItem(fragmentName, title, bundle)

    class StoreCouponItem(fragmentName: String, title: String, bundle: Bundle)
        : CouponListItem(fragmentName, title, bundle)
}
