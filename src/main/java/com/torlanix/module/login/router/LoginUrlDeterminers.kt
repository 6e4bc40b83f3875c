package com.torlanix.module.login.router

import determiner.RouteDeterminer

/**
 * All URL-based determiners for the login module.
 */
object LoginUrlDeterminers {
    val urlDeterminers = listOf<RouteDeterminer<*>>(
        ThirdPartyAuthUrlDeterminer,
        LoginUrlDeterminer,
        LoginRtDeterminer,
    )
}
