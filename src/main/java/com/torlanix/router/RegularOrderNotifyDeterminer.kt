/*
 * Turns a push notification whose target type maps to RegularOrder into a web route for the
 * regular order fragment key, the same route RegularOrderRefUrlDeterminer builds from links.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import app.router.routes.WebRoutes
import determiner.RouteDeterminer
import app.order2.NotifyTargetType

/**
 * RouteBuilder: 訂單推播 regular order
 */
internal object RegularOrderNotifyDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage) =
        NotifyTargetType.from(target.TargetType) == NotifyTargetType.RegularOrder

    /**
     * No field of the message is read here, so every matching notification opens the same page.
     */
    override fun route(context: Context, target: NotifyMessage) =
        WebRoutes.webRouteFromKey("com.torlanix.base.router.args.RegularOrderFragment")
}
