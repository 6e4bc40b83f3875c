package com.torlanix.nineyirouter.exception

/**
 * The router was used before it was initialised.
 */
class InitException(message: String) : RuntimeException(message)
