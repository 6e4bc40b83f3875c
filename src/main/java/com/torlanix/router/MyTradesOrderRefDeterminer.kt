/*
 * Matches trusted order-list URLs under a ref path carrying this app's shop id and opens the
 * MyTradesOrder target inside a web-view content activity through RouteMetaFactory rather than
 * WebRoutes.
 */
package com.torlanix.router

import android.content.Context
import member.dialog.AeadSerializationFunctions
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import common.isTrustedUrl
import app.routing.RouteMetaFactory
import kotlin.text.RegexOption.IGNORE_CASE

/**
 * 將帶有商店 ref 路徑的訂單列表 URL 轉換成路由。
 */
object MyTradesOrderRefDeterminer : UrlDeterminer() {
    /**
     * Built once, when the object is first used, so the shop id from ConfigManager is fixed into
     * the pattern from then on and is concatenated without escaping; /v2/official before /ref/ is
     * optional, as is one trailing slash.
     */
    private val refTradesOrderListPattern = Regex(
        pattern = ".*(?:/v2/official|)/ref/" + ConfigManager.getShopId() + "/tradesorderlist/?",
        option = IGNORE_CASE,
    )

    override fun matches(target: String): Boolean {
        return isTrustedUrl(target) && target.matchesPath(refTradesOrderListPattern)
    }

    override fun route(context: Context, target: String): RouteMeta {
        // The target name and the bundle from AeadSerializationFunctions.orderArgsBundle(null) are
        // wrapped in WebActivityArgs; the matched URL is not forwarded.
        return RouteMetaFactory.webViewContentActivityRoute(
            args = WebActivityArgs(
                targetName = "com.torlanix.base.router.args.MyTradesOrder",
                targetArguments = AeadSerializationFunctions.orderArgsBundle(null),
            )
        )
    }
}
