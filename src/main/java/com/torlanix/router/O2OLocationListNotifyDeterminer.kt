/*
 * Opens the O2O location list fragment through a content redirect when a notification's target
 * type resolves to LocationList, passing the app's shop id from ConfigManager.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import app.order2.NotifyTargetType
import app.router.routes.ContentRedirectRoutes

/**
 * O2O 門市列表通知連結的路由判斷 determiner。
 */
internal object O2OLocationListNotifyDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        // Only the mapped TargetType decides the match; no other field of the message is checked.
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.LocationList
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        // The shop id is read from ConfigManager on each call, not taken from the notification, so
        // no message field other than TargetType affects the route.
        return ContentRedirectRoutes.openContentRedirect(
            key = "com.torlanix.base.router.args.O2OLocationListFragment",
            bundle = O2OLocationListFragmentArgs(
                shopId = ConfigManager.getShopId()
            ).toBundle()
        )
    }
}
