/*
 * Routes trusted RedirectToEVoucher trade-order URLs to the virtual-product web screen opened on
 * the NFT list.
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
 * 將 NFT 的 URL 轉換成路由。
 */
object MyNftUrlDeterminer : UrlDeterminer() {
    /**
     * The pattern text is identical to the one in MyEVoucherUrlDeterminer; the two determiners
     * differ only in the RedirectTarget they pass.
     */
    private val redirectToEVoucherPattern = Regex(
        pattern = "(.*/|)V2/tradesOrder/RedirectToEVoucher(/.*|)",
        option = IGNORE_CASE,
    )

    override fun matches(target: String): Boolean {
        return isTrustedUrl(target) && target.matchesPath(redirectToEVoucherPattern)
    }

    override fun route(context: Context, target: String): RouteMeta {
        // Only RedirectTarget.NFTList goes into the bundle; the matched URL is not passed.
        return WebRoutes.webRoute(
            bundle = VirtualProductArgs(RedirectTarget.NFTList).toBundle(),
            key = "com.torlanix.base.router.args.virtualproduct.VirtualProduct",
        )
    }
}
