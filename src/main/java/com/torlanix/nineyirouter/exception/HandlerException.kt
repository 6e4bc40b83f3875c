package com.torlanix.nineyirouter.exception

/**
 * A route could not be resolved or registered; [code] tells the kind of failure (0 for an invalid
 * parameter).
 */
class HandlerException @JvmOverloads constructor(
    message: String,
    val code: Int = -1,
) : RuntimeException(message)
