/*
 * Decides whether an event reaches a scaffold item. Unflagged events pass, and flagged ones pass
 * only when their scaffoldItemId matches the item's id.
 */
package com.quasatra.app.morpheus.misc.systempayload

import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemContext
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.serialization.json.JsonElement

object SystemPayloadFilter {

    /**
     * 是否通过 Scaffold
     * 未要求发布系统负载时直接通过，否则比对 scaffoldItemId 与当前脚手架的完整 id
     */
    fun isPassedInScaffoldItem(
        event: EventPayload,
        context: ScaffoldItemContext
    ): Boolean {
        val isNeedPublishSystemPayload = ((event.payload["\$dp"] as? Map<*, *>)?.get(
            "\$isNeedPublishSystemPayload"
        ) as? JsonElement)?.toString() ?: ""
        // Compares the flag's JSON text, so only an unquoted true enables the id check. A missing
        // flag or any other value returns true.
        if (!isNeedPublishSystemPayload.equals("true", true)) return true
        val scaffoldItemId =
            (event.payload["scaffoldItemId"] as? JsonElement)?.toString()
                ?.removeSurrounding("\"") ?: ""
        // For example, id a and contentId b give a.b, which is compared case-insensitively with
        // the unquoted scaffoldItemId.
        val fullId = "${context.id}.${context.contentId}"
        return fullId.equals(scaffoldItemId, true)
    }
}
