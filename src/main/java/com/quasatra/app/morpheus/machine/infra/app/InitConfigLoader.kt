package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw

/**
 * Fetches the init config from the app's infra service.
 */
internal suspend fun loadInitConfig(machine: AppStateMachine): DCReadInitConfigTypeRaw? =
    machine.context.appGlobal.infraService.getInitConfig()
