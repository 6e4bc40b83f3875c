package com.torlanix.nineyirouter.utils

/**
 * Raised when a named group of a route URL pattern cannot be read with the matcher in use;
 * router2.getMatchedGroup passes it on to the caller instead of answering null.
 */
class OldMatcherFindGroupException(message: String? = null, cause: Throwable? = null) :
    RuntimeException(message, cause)
