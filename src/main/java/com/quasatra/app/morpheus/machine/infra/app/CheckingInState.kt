/*
 * On entering Checking, reads the stored init config: if present, configures the machine from the
 * store, spawns its processor unit, subscriber and scaffold from it and maps Checking to Ready; if
 * null, maps Checking to Fetching.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import app.redux.e_2
import app.redux.h_2

internal class CheckingInState(
    private val machine: AppStateMachine,
) : (e_2<AppState.Checking, AppState, AppEvent>) -> Unit {
    override fun invoke(h: e_2<AppState.Checking, AppState, AppEvent>) {
        h.b {
            val initConfig = machine.context.appGlobal.configStore.initConfig
            if (initConfig != null) {
                machine.setConfigFromStore()
                machine.updateAppGlobal(initConfig)
                machine.spawnProcessorUnit(initConfig)
                machine.spawnSubscriber(initConfig)
                machine.spawnScaffold(initConfig)
                // Actions are set from the config before runInitActions, the final step before
                // Ready.
                machine.setInitActions(initConfig)
                machine.runInitActions()
                h_2.a { _: AppState.Checking -> AppState.Ready }
            } else {
                h_2.a { _: AppState.Checking -> AppState.Fetching }
            }
        }
    }
}
