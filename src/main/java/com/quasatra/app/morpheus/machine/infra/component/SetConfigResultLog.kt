/*
 * Builds a log line with the setConfig result held since construction, shown through its string
 * form.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw

private class SetConfigResultLog(
    private val result: DCReadComponentRelatedTypeRaw
) : () -> String {
    override fun invoke(): String =
        "[KERNEL] component SM setConfig result = $result"
}
