/*
 * Handles InvoiceV2 notification messages. CustomField1 is split on commas, and its first part
 * picks either a tsCode or a tmCode query. The resulting V2 invoice detail URL gets shopId
 * appended and opens in MyInvoiceDetailFragment.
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
import app.image.UrlMatchers

/**
 * TargetType = "InvoiceV2"
 */
object InVoiceDetailV2Determiner : RouteDeterminer<NotifyMessage>() {
    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage) =
        NotifyTargetType.from(target.TargetType) == NotifyTargetType.InvoiceV2

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        val s = target.CustomField1.split(",")
        val path =
            if (UrlMatchers.equalsIgnoreCaseSafe(s[0], "ts")) {
                String.format("%s?tsCode=%s&source=%s", s[2], s[0], s[1])
            } else if (UrlMatchers.equalsIgnoreCaseSafe(s[0], "tm")) {
                String.format("%s?tmCode=%s&source=%s", s[2], s[0], s[1])
            } else {
                ""
            }
        val message = "https://" + GsonHolder.config.getLabel() + "/V2/Invoice/InvoiceDetail/" +
        path + "&shopId=" + GsonHolder.config.getHint()
        return WebRoutes.routeWithArgs(MyInvoiceDetailFragmentArgs(message).toBundle(), "com.torlanix.base.router.args.MyInvoiceDetailFragment")
    }

}
