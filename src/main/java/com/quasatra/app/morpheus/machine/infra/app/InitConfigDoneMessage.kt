package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw

/**
 * Log message for a successful init config fetch.
 */
internal class InitConfigDoneMessage(private val config: DCReadInitConfigTypeRaw?) : () -> String {

    /**
     * The whole config is put into the message through its toString.
     */
    override fun invoke(): String {
        return "[KERNEL] App State machine getInitConfig done and config = $config"
    }
}
