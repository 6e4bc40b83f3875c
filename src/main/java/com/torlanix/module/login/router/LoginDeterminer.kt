/*
 * Routes notifications whose TargetType maps to NotifyTargetType.Login to the main login screen.
 * route rebuilds LoginMainActivityArgs from the message's bundle and forwards its fragment name
 * and arguments. A message without a bundle yields a null route. targetClass names NotifyMessage
 * as the input type this determiner accepts.
 */
package com.torlanix.module.login.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import determiner.RouteDeterminer
import app.order2.NotifyTargetType
import app.route.login.AppRoutes
import kotlin.reflect.KClass

/**
 * Route determiner for NotifyTargetType.Login notifications.
 */
internal object LoginDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun matches(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.Login
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        val bundle = target.getBundle() ?: return null
        val args = LoginMainActivityArgs.fromBundle(bundle)
        return AppRoutes.loginMainRoute(
            fragmentName = args.realFragmentName,
            arguments = args.realArguments,
        )
    }

    override fun targetClass(): KClass<*> = NotifyMessage::class
}
