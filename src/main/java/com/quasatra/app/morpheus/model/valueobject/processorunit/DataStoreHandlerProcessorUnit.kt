/*
 * Models data-store operations as a closed set of serializable processor units; each subclass
 * fixes its operation name through the superclass constructor and carries one required event
 * binding plus an optional follow-up binding.
 */
package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

@Serializable
sealed class DataStoreHandlerProcessorUnit(
    override val type: String = "",
    val description: String? = "",
    val method: String
) : ProcessorUnit() {
    @Serializable
    data class DataStorePushArrayDataHandler(
        val bindPushArrayDataEvent: String,
        val bindPushArrayDataAfterEvent: String? = null
    ) : DataStoreHandlerProcessorUnit(method = "PUSH_ARRAY_DATA")

    @Serializable
    data class DataStoreInsertArrayDataHandler(
        val bindInsertArrayDataEvent: String,
        val bindInsertArrayDataAfterEvent: String? = null
    ) : DataStoreHandlerProcessorUnit(method = "INSERT_ARRAY_DATA")

    @Serializable
    data class DataStoreSetDataHandler(
        val bindSetDataEvent: String,
        val bindSetDataAfterEvent: String? = null
    ) : DataStoreHandlerProcessorUnit(method = "SET_DATA")

    @Serializable
    data class DataStoreDeleteDataHandler(
        val bindDeleteDataEvent: String,
        val bindDeleteDataAfterEvent: String? = null
    ) : DataStoreHandlerProcessorUnit(method = "DELETE_DATA")

    @Serializable
    data class DataStoreEmptyDataHandler(
        val bindEmptyDataEvent: String,
        val bindEmptyDataAfterEvent: String? = null
    ) : DataStoreHandlerProcessorUnit(method = "EMPTY_DATA")
}
