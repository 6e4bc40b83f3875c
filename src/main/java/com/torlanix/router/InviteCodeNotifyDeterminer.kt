/*
 * Opens InviteCodeFragment through ContentRedirectRoutes for notification messages whose target
 * type resolves to MGOInvitingFriends. The message content is not read when routing.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import app.router.routes.ContentRedirectRoutes
import app.order2.NotifyTargetType

/**
 * TargetType = MGOInvitingFriends
 */
object InviteCodeNotifyDeterminer : RouteDeterminer<NotifyMessage>() {
    override fun targetClass() = NotifyMessage::class

    /**
     * TargetType goes through NotifyTargetType.from before the comparison, so only the resolved
     * enum value decides the match.
     */
    override fun matches(target: NotifyMessage) =
        NotifyTargetType.from(target.TargetType) == NotifyTargetType.MGOInvitingFriends

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        return ContentRedirectRoutes.openFragment("com.torlanix.base.router.args.InviteCodeFragment")
    }
}
