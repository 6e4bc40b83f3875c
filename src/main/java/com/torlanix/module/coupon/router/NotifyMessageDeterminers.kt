/*
 * Collects the coupon module's notification determiners into one list, grouped by the page each
 * opens: coupon center, collected coupons, product detail, coupon detail, and custom variants of
 * the center, collected and detail pages. CouponRouteModule adds this list after the URL
 * determiners when it builds its middlewares. Each entry is a singleton object, so the list holds
 * shared instances typed as RouteDeterminer of any target.
 */
package com.torlanix.module.coupon.router

import com.torlanix.data.model.NotifyMessage
import determiner.RouteDeterminer

object NotifyMessageDeterminers {
    val notifyMessageDeterminers: List<RouteDeterminer<*>> = listOf(
        // =========================
        // PAGE: Coupon center
        // =========================
        AllCyteRoListDeterminer,
        CyteRoListDeterminer,
        FreeShippingCouponListDeterminer,
        GiftCyteRoListDeterminer,
        StoreCouponListDeterminer,
        // =========================
        // PAGE: Coupon collected
        // =========================
        MyCyteRoDeterminer,
        MyFreeShippingCyteRoDeterminer,
        MyGiftCyteRoDeterminer,
        MyCouponListDeterminer,
        // =========================
        // PAGE: Product detail
        // =========================
        CouponProductDeterminer,
        // =========================
        // PAGE: Coupon detail
        // =========================
        GiftCouponDetailDeterminer,
        ShopCouponDetailDeterminer,
        // =========================
        // PAGE: Coupon center (custom)
        // =========================
        CyteRoCustomListDeterminer,
        // =========================
        // PAGE: Coupon collected (custom)
        // =========================
        MyCyteRoCustomDeterminer,
        // =========================
        // PAGE: Coupon detail (custom)
        // =========================
        CyteRoCustomDetailDeterminer,
    )
}
