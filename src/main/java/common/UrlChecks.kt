package common

import app.image.ArrayFinder
import app.image.UrlMatchers

/**
 * True when the URL points at one of the shop's own hosts (see [UrlMatchers.isTrustedUrl]).
 */
fun isTrustedUrl(url: String): Boolean = UrlMatchers.isTrustedUrl(url)

/**
 * The entry of [values] whose string form equals [name] ignoring case, or null (also for a null
 * name).
 */
fun <T> findIgnoreCase(name: String?, values: Array<T>): T? = ArrayFinder.findIgnoreCase(name, values)
