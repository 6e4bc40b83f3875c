/*
 * Turns a notification whose target type resolves to MemberProfile into a content-redirect route
 * to the member entry fragment, with no argument bundle.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import app.order2.NotifyTargetType
import app.router.routes.ContentRedirectRoutes

/**
 * 會員頁通知連結的路由判斷 determiner。
 * 無 extras bundle 對應。
 */
internal object BrivaNorNotifyDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        // The raw TargetType goes through NotifyTargetType.from before the comparison, so only
        // messages resolving to MemberProfile are claimed.
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.MemberProfile
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        return ContentRedirectRoutes.openContentRedirect(
            key = "com.torlanix.base.router.args.BrivaNorFragmentEntryV3"
        )
    }
}
