/*
 * Contract for starting navigation to one described route.
 */
package app.router3

import com.torlanix.nineyirouter.RouteMeta

interface RouteLauncher {
    fun launch(route: RouteMeta)
}
