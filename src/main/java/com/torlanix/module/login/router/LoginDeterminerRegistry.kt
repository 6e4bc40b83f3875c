/*
 * Holds the notification-based login determiners that LoginRouteModule registers.
 */
package com.torlanix.module.login.router

object LoginDeterminerRegistry {
    internal val determiners = listOf(
        LoginDeterminer,
    )
}
