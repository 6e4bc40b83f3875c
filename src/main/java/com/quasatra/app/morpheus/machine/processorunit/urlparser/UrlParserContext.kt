/*
 * Holds the settings and working state for one URL parser machine: its identity, channel, data
 * store paths, and optional event names for the encode, replace-link and query-string operations,
 * each with an After variant. targetPath joins the two store paths, and tempMappedData holds a
 * JSON value between steps.
 */
package com.quasatra.app.morpheus.machine.processorunit.urlparser

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import kotlinx.serialization.json.JsonElement as k_2

data class UrlParserContext(
    override val id: String,
    override val parent: String? = null,
    internal override val appGlobal: AppGlobal,
    override val error: String? = null,
    override val timestamp: String? = null,
    val channelName: String = "",
    val rootDataStorePath: String? = null,
    val dataStorePath: String? = null,
    val bindEncodeURIComponentEvent: String?,
    val bindEncodeURIComponentAfterEvent: String?,
    val bindReplaceLinkEvent: String?,
    val bindReplaceLinkAfterEvent: String?,
    val bindGetQueryStringEvent: String? = null,
    val bindGetQueryStringAfterEvent: String? = null,
    val optionMapping: List<String>? = null,
) : ContextBase() {
    /**
     * This is the only mutable member, and because it is declared in the body it is left out of
     * the data class equals, hashCode and copy.
     */
    var tempMappedData: k_2? = null

    /**
     * Recomputed on each read: root "app" with dataStorePath "user" gives "app.user", a null
     * dataStorePath gives "app", and a null root gives null whatever dataStorePath holds.
     */
    val targetPath: String?
        get() {
            var path = rootDataStorePath
            if (path == null) {
                return null
            }

            if (dataStorePath != null) {
                path = "$path.$dataStorePath"
            }
            return path
        }
}
