/*
 * Holds the fetch result, and the string is only built when invoke runs; a null result prints as
 * "null".
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw

internal class LogLoadingAfterGetConfig(
    private val result: DCReadComponentRelatedTypeRaw?
) : () -> String {
    override fun invoke() = "[KERNEL] ComponentState.Loading after getConfig result = $result"
}
