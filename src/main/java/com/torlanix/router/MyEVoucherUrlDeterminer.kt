/*
 * Recognises trusted RedirectToEVoucher trade-order URLs and routes them to the virtual-product
 * web screen opened on the EVoucher list; the URL's query or suffix is not forwarded.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import common.isTrustedUrl
import app.redirect.RedirectTarget
import app.router.routes.WebRoutes
import kotlin.text.RegexOption.IGNORE_CASE

/**
 * 將我的 EVoucher（我的優惠券）的 URL 轉換成路由。
 */
object MyEVoucherUrlDeterminer : UrlDeterminer() {
    private val redirectToEVoucherPattern = Regex(
        pattern = "(.*/|)V2/tradesOrder/RedirectToEVoucher(/.*|)",
        option = IGNORE_CASE
    )

    override fun matches(target: String): Boolean {
        // isTrustedUrl runs first and && short-circuits, so the regex is only tested on URLs that
        // pass it.
        return isTrustedUrl(target) && target.matchesPath(redirectToEVoucherPattern)
    }

    override fun route(context: Context, target: String): RouteMeta {
        return WebRoutes.webRoute(
            bundle = VirtualProductArgs(RedirectTarget.EVoucherList).toBundle(),
            key = "com.torlanix.base.router.args.virtualproduct.VirtualProduct",
        )
    }
}
