/*
 * Builds the payloads passed to the debugger. fromJsEngine fills script input info, and
 * fromApiError fills API error details. fromAppGlobal fills event queue state and a data store
 * snapshot. Any DebugData field a factory leaves out keeps its null or empty default.
 */
package com.quasatra.app.morpheus.debug

import com.quasatra.app.morpheus.core.AppGlobal

import kotlinx.datetime.Clock

data class DebugInfo(
    val message: String,
    val data: DebugData
) {
    companion object {
        fun fromJsEngine(
            message: String,
            scriptName: String,
            inputs: List<JsInputInfo>
        ): DebugInfo =
            DebugInfo(
                message = message,
                data = DebugData(
                    jsEngineInfo = JsEngineInfo(
                        scriptName = scriptName,
                        data = inputs
                    )
                )
            )

        /**
         * The same message fills both the top-level message and ApiErrorInfo; the numeric status
         * becomes text, so 404 gives "404".
         */
        fun fromApiError(
            url: String,
            message: String,
            statusCode: Int
        ): DebugInfo =
            DebugInfo(
                message = message,
                data = DebugData(
                    apiErrorInfo = ApiErrorInfo(
                        url = url,
                        statusCode = statusCode.toString(),
                        message = message
                    )
                )
            )

        /**
         * Leaves message empty and takes exactly one snapshot, stamped with the current wall-clock
         * time in epoch milliseconds.
         */
        internal fun fromAppGlobal(appGlobal: AppGlobal): DebugInfo =
            DebugInfo(
                message = "",
                data = DebugData(
                    eventQueueInfo = appGlobal.innerEventEmitter.getDebugInfo(),
                    dataStoreSnapshots = listOf(
                        DataStoreSnapshot(
                            timestamp = Clock.System.now().toEpochMilliseconds(),
                            data = appGlobal.dataStore.data
                        )
                    )
                )
            )
    }
}
