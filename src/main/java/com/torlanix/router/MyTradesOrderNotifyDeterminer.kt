/*
 * Opens the trade-order list web fragment for notifications whose target type resolves to
 * TradesOrderList, taking no URL from the message.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import app.order2.NotifyTargetType
import app.router.routes.WebRoutes

/**
 * 訂單列表通知連結的路由判斷 determiner。
 * 有 extras bundle 對應。
 */
internal object MyTradesOrderNotifyDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.TradesOrderList
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        // MyTradesOrderArgs gets null, so the fragment receives no source URL;
        // MyTradesOrderDeterminer uses the same key but passes the matched URL.
        return WebRoutes.webRoute(
            bundle = MyTradesOrderArgs(null).toBundle(),
            key = "com.torlanix.base.router.args.MyTradesOrder"
        )
    }
}
