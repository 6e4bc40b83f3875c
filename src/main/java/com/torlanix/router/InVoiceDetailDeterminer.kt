/*
 * Handles notification messages whose target type is Invoice. It builds an invoice page URL from
 * the comma-separated values in CustomField1 and opens that URL in MyInvoiceDetailFragment.
 */
package com.torlanix.router

import android.content.Context
import api2.GsonHolder
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import app.router.routes.WebRoutes
import app.order2.NotifyTargetType

/**
 * TargetType = "Invoice"
 */
object InVoiceDetailDeterminer : RouteDeterminer<NotifyMessage>() {
    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage) =
        NotifyTargetType.from(target.TargetType) == NotifyTargetType.Invoice

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        val s = target.CustomField1.split(",")
        // CustomField1 needs at least five comma-separated parts, which fill ts, tid, sid, seq and
        // src in that order. Any parts beyond the fifth are dropped.
        val params = arrayOf(s[0], s[1], s[2], s[3], s[4])

        val path = "https://" + GsonHolder.config.getLabel() + "/Invoice/Invoice?" +
        "shopId=" + GsonHolder.config.getHint() + "&" +
        "ts=%s&tid=%s&sid=%s&seq=%s&src=%s&"
        // For "1,2,3,4,5" the query ends in "ts=1&tid=2&sid=3&seq=4&src=5&".
        val message = String.format(path, *params)
        return WebRoutes.routeWithArgs(MyInvoiceDetailFragmentArgs(message).toBundle(), "com.torlanix.base.router.args.MyInvoiceDetailFragment")
    }

}
