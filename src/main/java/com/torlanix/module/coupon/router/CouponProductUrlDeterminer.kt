/*
 * Routes "/ecoupon/detail/<id>" links to the coupon product page. route reads the id and the
 * optional from group with the pattern matches uses, then the when block picks one of three source
 * values.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import com.torlanix.router.ShoppingCartReferral
import router2.MatcherGroups
import app.route.login.AppRoutes
import app.image.UrlMatchers

@StabilityInferred(parameters = 0)
internal object CouponProductUrlDeterminer : UrlDeterminer() {

    /**
     * The from group captures only when the query string contains "redirectactivity" in any case.
     * "/ecoupon/detail/55?p=RedirectActivity" gives couponId 55 and a non-empty from, while
     * "/ecoupon/detail/55?p=1" leaves from null.
     */
    private val detailPattern = Regex(
        ".*/ecoupon/detail/(?<couponId>\\d+)(?:/[^?]*|)(?:\\?(?<from>.*redirectactivity.*)?.*)?",
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean {
        return UrlMatchers.matchesTrustedUrlRegex(target as String, detailPattern)
    }

    override fun route(
        context: Context,
        target: String
    ): RouteMeta? {
        val matcher = detailPattern.toPattern().matcher(target as String)
        val couponId = MatcherGroups.getMatchedGroup(matcher, "couponId") ?: "0"
        val fromText = MatcherGroups.getMatchedGroup(matcher, "from")

        val from = when {
            // This branch is checked first, so a shopping-cart referrer wins even when the from
            // group matched.
            ShoppingCartReferral.hasShoppingCartReferrer(target) -> "arg_from_shopping_cart_cytero"
            fromText.isNullOrEmpty() -> "arg_from_other"
            else -> "arg_from_promotion"
        }

        return AppRoutes.couponProductRoute(
            couponId = couponId.toLong(),
            slaveId = 0L,
            from = from,
        )
    }
}
