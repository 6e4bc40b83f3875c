/*
 * Builds the app-level machine. create wraps appGlobal and its id in an AppContext, suspends in
 * AppMachine.create on scope (appScope by default), and wraps the result.
 */
package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.app.AppContext
import com.quasatra.app.morpheus.machine.infra.app.AppMachine
import kotlinx.coroutines.CoroutineScope

class DCMachineEngine(
    val appMachine: AppMachine
) {
    companion object {
        suspend fun create(appGlobal: AppGlobal, scope: CoroutineScope = appScope): DCMachineEngine {
            val appId = appGlobal.id
            val ctx = AppContext(
                id = appId,
                appGlobal = appGlobal
            )
            val appMachine = AppMachine.create(ctx, scope)
            return DCMachineEngine(appMachine)
        }
    }
}
