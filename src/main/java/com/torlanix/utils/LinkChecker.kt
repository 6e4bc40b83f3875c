package com.torlanix.utils

import app.image.UrlMatchers

/**
 * Whether a link belongs to the shop itself (and so opens in the in-app web view).
 */
object LinkChecker {
    @JvmStatic
    fun isInternalUrl(url: String): Boolean = UrlMatchers.isTrustedUrl(url)
}
