/*
 * Builds the payloads that SystemPayloadFilter reads. generateActionEventPayload nests the data
 * under $dp and adds the system entries at top level only when the data holds
 * $isNeedPublishSystemPayload. generateSystemPayload supplies that scaffoldItemId entry from the
 * page context's parent.
 */
package com.quasatra.app.morpheus.misc.systempayload

import com.quasatra.app.morpheus.machine.infra.page.PageContext
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object SystemPayloadGenerator {

    fun generateActionEventPayload(
        dataPayload: Map<String, JsonElement>,
        systemPayload: Map<String, JsonElement>
    ): JsonObject {
        return mutableMapOf<String, JsonElement>().apply {
            this["\$dp"] = JsonObject(dataPayload)
            if (dataPayload.containsKey("\$isNeedPublishSystemPayload")) {
                this.putAll(systemPayload)
            }
        }.let {
            JsonObject(it)
        }
    }

    fun generateSystemPayload(context: PageContext?): Map<String, JsonElement> {
        // A null context or parent gives an empty id.
        val scaffoldItemId = context?.parent ?: ""
        return mapOf(
            "scaffoldItemId" to scaffoldItemId.toJsonElement()
        )
    }
}
