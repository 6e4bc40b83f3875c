/*
 * Contract for a holder that exposes a RouteProvider as its settings.
 */
package app.modules

import app.router3.RouteProvider

interface ConfigHolder {
    val settings: RouteProvider
}
