/*
 * Builds a trade-order detail URL from a notification whose target type resolves to
 * TradesOrderDetail and opens it in the MyTradesDetail web fragment. route splits CustomField1 on
 * DELIMITER and reads GsonHolder.config for host and shop id at call time, so the URL reflects
 * whatever config holds when the route is made.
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
@PublishedApi
internal object MyTradesOrderDetailNotifyDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        // Only TradesOrderDetail is claimed; TradesOrderDetailV2 messages are handled by
        // MyTradesOrderDetailV2NotifyDeterminer with a different URL shape.
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.TradesOrderDetail
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        // The three split parts fill the %s placeholders in order; parts after the third are
        // ignored, and a value with fewer than three parts makes split[index] throw
        // IndexOutOfBoundsException.
        val url = run {
            // CustomField1 holds tid, sid and seq separated by commas
            val split = target.CustomField1.split(DELIMITER)
            // For example, CustomField1 "11,22,3" gives tid=11, sid=22 and seq=3. Host and shopId
            // come from GsonHolder.config.
            String.format(
                "https://${GsonHolder.config.getLabel()}/TradesOrder/tradesOrderDetail" +
                    "?tid=%s&sid=%s&seq=%s&&shopId=${GsonHolder.config.getHint()}",
                split[0], split[1], split[2]
            )
        }
        // The assembled URL is the only argument MyTradesDetailFragmentArgs receives.
        return WebRoutes.webRoute(
            bundle = MyTradesDetailFragmentArgs(url).toBundle(),
            key = "com.torlanix.base.router.args.MyTradesDetail"
        )
    }

    /**
     * Comma used to split CustomField1; a const in the object, so it is a compile-time constant.
     */
    private const val DELIMITER = ","
}
