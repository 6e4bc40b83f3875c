/*
 * Route destination that starts an activity from an Intent built from its route arguments: the
 * action, optional flags and a data URI.
 */
package com.torlanix.nineyirouter

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.router3.RouteArgumentsGetter
import app.router3.RouteDestination
import app.routeargs.RouteArgsLazy
import com.torlanix.nineyirouter.routeargs.argsgen.ExternalDestinationArgs

class ExternalDestination : RouteDestination() {
    private val argsLazy = RouteArgsLazy(ExternalDestinationArgs::class, RouteArgumentsGetter(this))

    override fun onEnter(context: Context) {
        context.startActivity(
            Intent(
                argsLazy.value.action
            ).apply {
                // Zero means no flags were given, so the Intent's default flags stay untouched.
                if (argsLazy.value.flags != 0) {
                    flags = argsLazy.value.flags
                }
                data = Uri.parse(argsLazy.value.dataUrl)
            }
        )
    }
}
