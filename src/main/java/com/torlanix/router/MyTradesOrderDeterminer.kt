/*
 * Routes trusted trade-order list URLs to the MyTradesOrder web fragment, passing the matched URL
 * as its argument.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import common.isTrustedUrl
import app.router.routes.WebRoutes
import kotlin.text.RegexOption.IGNORE_CASE

/**
 * 將「我的訂單」的 URL 轉換成路由。
 */
object MyTradesOrderDeterminer : UrlDeterminer() {
    /**
     * Case-insensitive match on tradesorder/tradesorderlist, ending there or followed by a slash
     * and any rest, e.g. /TradesOrder/TradesOrderList/all.
     */
    private val tradesOrderListPattern = Regex(
        pattern = ".*/tradesorder/tradesorderlist(/.*|)",
        option = IGNORE_CASE,
    )

    override fun matches(target: String): Boolean {
        return isTrustedUrl(target) && target.matchesPath(tradesOrderListPattern)
    }

    override fun route(context: Context, target: String): RouteMeta {
        // Unlike MyTradesOrderNotifyDeterminer, which passes null, this forwards the full target
        // URL.
        return WebRoutes.webRoute(
            bundle = MyTradesOrderArgs(target).toBundle(),
            key = "com.torlanix.base.router.args.MyTradesOrder",
        )
    }
}
