package com.torlanix.module.coupon.router

import com.torlanix.nineyirouter.service.UrlDeterminer
import determiner.RouteDeterminer

/**
 * URL determiners for coupon pages; each one holds its own pattern and builds the route from the
 * matched coupon id.
 */
object UrlDeterminers {
    val urlDeterminers: List<RouteDeterminer<*>> = listOf<UrlDeterminer>(
        // =========================
        // PAGE: Coupon center
        // =========================
        CyteRoListUrlDeterminer,
        CouponListUrlDeterminer,
        // =========================
        // PAGE: Coupon collected
        // =========================
        MyCouponUrlDeterminer,
        CouponHistoryUrlDeterminer,
        CouponProductUrlDeterminer,
        // =========================
        // PAGE: Coupon detail
        // =========================
        /**
         * URL format:
         * https://{storeName}/.../coupon/detail/{couponId}
         */
        ShopCouponDetailUrlDeterminer,
        // =========================
        // PAGE: Coupon point exchange
        // =========================
        CouponPointExchangeListDeterminer,
        // =========================
        // PAGE: Coupon center (ref)
        // =========================
        CyteRoListRefUrlDeterminer,
        CouponListRefUrlDeterminer,
        // =========================
        // PAGE: Coupon collected (ref)
        // =========================
        MyCouponRefUrlDeterminer,
        // =========================
        // PAGE: Product detail (ref)
        // =========================
        CouponProductRefUrlDeterminer,
        // =========================
        // PAGE: Coupon detail (ref)
        // =========================
        /**
         * URL format:
         * https://{storeName}/ref/{refPath}/coupon/{couponId}/
         *
         * With trailing slash is optional.
         */
        ShopCouponDetailRefUrlDeterminer,
    )
}
