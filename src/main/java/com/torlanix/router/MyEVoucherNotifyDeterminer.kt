/*
 * Turns a notification whose target type resolves to EVoucher into a web route for the
 * virtual-product screen, with VirtualProductArgs set to the EVoucher list.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import app.order2.NotifyTargetType
import app.redirect.RedirectTarget
import app.router.routes.WebRoutes

/**
 * 我的優惠券通知連結的路由判斷 determiner。
 */
internal object MyEVoucherNotifyDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.EVoucher
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        // Route key and bundle are the same as in MyEVoucherUrlDeterminer, so the notification and
        // a matching URL open the same list; no other message field is read.
        return WebRoutes.webRoute(
            bundle = VirtualProductArgs(RedirectTarget.EVoucherList).toBundle(),
            key = "com.torlanix.base.router.args.virtualproduct.VirtualProduct",
        )
    }
}
