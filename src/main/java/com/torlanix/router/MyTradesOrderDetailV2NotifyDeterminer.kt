/*
 * Opens the V2 trade-order detail page for notifications whose target type resolves to
 * TradesOrderDetailV2, composing the URL from config and CustomField1 and passing it to the
 * MyTradesDetailV2 web fragment.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import api2.GsonHolder
import app.order2.NotifyTargetType
import app.router.routes.WebRoutes

/**
 * 訂單詳情通知連結的路由判斷 determiner。
 */
internal object MyTradesOrderDetailV2NotifyDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.TradesOrderDetailV2
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        val url = "https://${GsonHolder.config.getLabel()}/V2/TradesOrder/TradesOrderDetail" +
            "/${target.CustomField1}?shopId=${GsonHolder.config.getHint()}"
        return WebRoutes.webRoute(
            bundle = MyTradesDetailFragmentArgs(url).toBundle(),
            key = "com.torlanix.base.router.args.MyTradesDetailV2"
        )
    }
}
