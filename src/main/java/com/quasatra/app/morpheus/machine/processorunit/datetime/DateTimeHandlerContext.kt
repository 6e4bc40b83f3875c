/*
 * Holds the settings a date-time handler machine is built from, and derives one combined target
 * path from its two store paths.
 */
package com.quasatra.app.morpheus.machine.processorunit.datetime

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase

data class DateTimeHandlerContext(
    override val id: String,
    override val parent: String? = null,
    override val appGlobal: AppGlobal,
    override val error: String? = null,
    override val timestamp: String? = null,
    val channelName: String = "",
    val rootDataStorePath: String? = null,
    val dataStorePath: String? = null,
    val dataMapping: List<String>? = null,
    val bindGetUnixTimeStampEvent: String? = null,
    val bindGetUnixTimeStampAfterEvent: String? = null,
) : ContextBase() {
    /**
     * Computed on each read: root "user" with data "clock" gives "user.clock"; a null data path
     * gives the root alone, and a null root gives null.
     */
    val targetPath: String?
        get() {
            val r = rootDataStorePath ?: return null
            val d = dataStorePath ?: return r
            return "$r.$d"
        }
}
