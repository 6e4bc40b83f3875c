/*
 * Holds a processor configuration decoded with kotlinx.serialization, which reads the JSON "_id"
 * key into id and decodes each unit through ProcessorUnitSerializer. It serves as a Dep through
 * schema, id and mainConfigId.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.ProcessorUnitSerializer
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.Subscribe
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only schema and id lack defaults, so a payload with just those keys decodes; an action entry may
 * map to null.
 */
@Serializable
data class DCProcessorRaw(
    override val schema: String,
    @SerialName("_id") override val id: String,
    override val mainConfigId: String = "",
    val channelName: String = "",
    val rootDataStorePath: String? = null,
    val name: String = "",
    val mountDataStore: Boolean? = null,
    val units: Map<String, @Serializable(with = ProcessorUnitSerializer::class) ProcessorUnit> = linkedMapOf(),
    val init: List<String> = emptyList(),
    val actions: Map<String, DCActionRaw?> = linkedMapOf(),
    val subscribe: List<Subscribe> = emptyList(),
) : Dep
