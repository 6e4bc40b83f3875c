/*
 * Carries the settings for one cookie-handling step: the base identity fields from ContextBase,
 * data-store paths, the names of optional events bound before and after getting or setting a
 * cookie, and optional mapping lists and HTTP client options.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.model.valueobject.HttpClientOptions

/**
 * appGlobal, dataStorePath and the four bind fields have no defaults, so every caller must pass
 * them, though the bind fields may be null.
 */
data class CookieHandlerContext(
    override val id: String = "",
    override val parent: String = "",
    override val appGlobal: AppGlobal,
    override var error: String = "",
    override val timestamp: String = "",
    val channelName: String = "",
    val dataStorePath: String,
    val bindGetCookieEvent: String?,
    val bindGetCookieAfterEvent: String?,
    val bindSetCookieEvent: String?,
    val bindSetCookieAfterEvent: String?,
    val rootDataStorePath: String?=null,
    val dataMapping: List<String>?=null,
    val optionMapping: List<String>?=null,
    val options: HttpClientOptions?=null
): ContextBase() {
    // runtime state, not part of equals/hashCode
    var targetPath: String? = null
    /**
     * Because this is declared in the class body, copy() does not carry it over, and a copied
     * context starts with null here.
     */
    var tempMappedData: CookieData? = null
}
