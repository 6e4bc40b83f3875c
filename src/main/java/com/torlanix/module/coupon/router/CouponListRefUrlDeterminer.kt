package com.torlanix.module.coupon.router

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.coupon.CouponPage
import app.image.UrlMatchers

/**
 * Ref links to the shop coupon list; the member code is fixed in the pattern when the object first
 * loads, and the optional "/v2/official" prefix accepts both link forms.
 */
@StabilityInferred(parameters = 0)
internal object CouponListRefUrlDeterminer : UrlDeterminer() {

    val couponListRefPattern = Regex(
        ".*(?:/v2/official|)/ref/" + ConfigManager.getOuterMemberCode() + "/couponlist/?",
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean {
        return UrlMatchers.matchesTrustedUrlRegex(target, couponListRefPattern)
    }

    override fun route(
        context: Context,
        target: String
    ): RouteMeta? = CouponArgs.createArgs(context)
        .routeForTab(
            tab = CouponPage.CouponList,
            couponType = CouponType.Store,
        )
}
