/*
 * Holds one HTTP client machine's configuration: its identity, channel, store paths, the event
 * names for request start, request completion and specific status codes, plus optional mapping
 * lists and options. from() fills it from a processor unit. The unit's own event names win, and
 * fixed default names cover any status event the unit leaves null. dp is the only mutable payload.
 */
package com.quasatra.app.morpheus.machine.processorunit.httpclient

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.model.valueobject.HttpClientOptions
import com.quasatra.app.morpheus.model.valueobject.HttpClientProcessorUnit
import kotlinx.serialization.json.JsonElement as EncodedTree

data class HttpClientMachineContext(
    override val id: String = "",
    override val parent: String = "",
    override val appGlobal: AppGlobal,
    override var error: String = "",
    override val timestamp: String = "",
    val channelName: String = "",
    val dataStorePath: String,
    val bindRequestEvent: String,
    val bindRequestAfterEvent: String,
    val bindRequestErrorEventMap: Map<Int, String>,
    val rootDataStorePath: String? = null,
    val dataMapping: List<String>? = null,
    val optionMapping: List<String>? = null,
    val options: HttpClientOptions? = null,

    ) : ContextBase() {
    companion object {
        /**
         * storePath becomes rootDataStorePath, while dataStorePath comes from the unit; parent,
         * error and timestamp keep their defaults. If bindRequest404ErrorEvent is null, 404 maps
         * to "FETCH_404_ERROR". Only the ten listed codes get entries, so a lookup for 418 returns
         * null.
         */
        fun from(
            id: String,
            appGlobal: AppGlobal,
            channelName: String,
            storePath: String,
            unit: HttpClientProcessorUnit
        ) = HttpClientMachineContext(
            id = id,
            appGlobal = appGlobal,
            channelName = channelName,
            dataStorePath = unit.dataStorePath,
            bindRequestEvent = unit.bindRequestEvent,
            bindRequestAfterEvent = unit.bindRequestAfterEvent,
            bindRequestErrorEventMap = mapOf(
                304 to (unit.bindRequest304ErrorEvent ?: "FETCH_304_ERROR"),
                400 to (unit.bindRequest400ErrorEvent ?: "FETCH_400_ERROR"),
                401 to (unit.bindRequest401ErrorEvent ?: "FETCH_401_ERROR"),
                402 to (unit.bindRequest402ErrorEvent ?: "FETCH_402_ERROR"),
                403 to (unit.bindRequest403ErrorEvent ?: "FETCH_403_ERROR"),
                404 to (unit.bindRequest404ErrorEvent ?: "FETCH_404_ERROR"),
                409 to (unit.bindRequest409ErrorEvent ?: "FETCH_409_ERROR"),
                429 to (unit.bindRequest429ErrorEvent ?: "FETCH_429_ERROR"),
                500 to (unit.bindRequest500ErrorEvent ?: "FETCH_500_ERROR"),
                501 to (unit.bindRequest501ErrorEvent ?: "FETCH_501_ERROR"),
            ),
            rootDataStorePath = storePath,
            dataMapping = unit.dataMapping,
            optionMapping = unit.optionMapping,
            options = unit.options ?: null
        )
    }

    /**
     * Declared in the body rather than the constructor, so the generated equals, hashCode, copy
     * and toString ignore it, and copy() does not carry it over. The private setter leaves
     * setDpData as the only way to write it.
     */
    var dp: EncodedTree? = null
        private set

    fun setDpData(dp: EncodedTree?) {
        this.dp = dp
    }
}
