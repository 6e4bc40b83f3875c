/*
 * Extensions that attach StartWithMainConfig to a route and build an explicit Intent from the
 * route's class name and args.
 */
package router

import android.content.Context
import android.content.Intent
import com.torlanix.nineyirouter.RouteMeta

fun RouteMeta.applyStartWithMain() {
    applyExtras(StartWithMainConfig)
}

fun RouteMeta.createIntent(context: Context): Intent {
    return Intent(context, Class.forName(name)).apply {
        putExtras(args)
    }
}
