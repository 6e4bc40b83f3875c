package com.quasatra.app.morpheus.machine.infra.app

/**
 * No-op callback used by publishReady.
 */
internal object PublishReadyAction : () -> Unit {
    /**
     * Does nothing; used where publishReady needs a callback.
     */
    override fun invoke() {
    }
}
