/*
 * Holds one cookie's key, value and minutes as nullable strings that default to null.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

import kotlinx.serialization.Serializable

@Serializable
data class CookieData(val key: String? = null, val value: String? = null, val minutes: String? = null)
