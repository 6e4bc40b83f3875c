/*
 * Holds a data store handler's settings as one value: the inherited id, parent, error and
 * timestamp, a channel name, and optional event names for set, delete, insert-array, empty and
 * push-array operations, each with an after variant.
 */
package com.quasatra.app.morpheus.machine.processorunit.datastorehandler

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase

/**
 * Being a data class gives equality and copy; error is the only var.
 */
data class DataStoreHandlerContext(
    override val id: String = "",
    override val parent: String = "",
    internal override val appGlobal: AppGlobal,

    override var error: String = "",
    override val timestamp: String = "",

    val channelName: String = "",
    val bindSetDataEvent: String? = null,
    val bindSetDataAfterEvent: String? = null,
    val bindDeleteDataEvent: String? = null,
    val bindDeleteDataAfterEvent: String? = null,
    val bindInsertArrayDataEvent: String? = null,
    val bindInsertArrayDataAfterEvent: String? = null,
    val bindEmptyDataEvent: String? = null,
    val bindEmptyDataAfterEvent: String? = null,
    val bindPushArrayDataEvent: String? = null,
    val bindPushArrayDataAfterEvent: String? = null,

    ) : ContextBase()
