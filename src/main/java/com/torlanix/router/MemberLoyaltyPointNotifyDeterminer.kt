/*
 * Sends notification messages of target type LoyaltyPoint to the member loyalty point screen. It
 * uses the same RouteMetaFactory route that the loyalty point URL determiners return.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import app.order2.NotifyTargetType
import app.routing.RouteMetaFactory

/**
 * TargetType = LoyaltyPoint
 */
object MemberLoyaltyPointNotifyDeterminer : RouteDeterminer<NotifyMessage>() {
    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage) =
        NotifyTargetType.from(target.TargetType) == NotifyTargetType.LoyaltyPoint

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        return RouteMetaFactory.memberLoyaltyPointRoute()
    }
}
