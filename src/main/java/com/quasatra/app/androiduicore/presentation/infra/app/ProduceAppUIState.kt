/*
 * Turns the machine's state flow into Compose state, collected only while the lifecycle is at
 * least STARTED, and returns its latest value.
 */
package com.quasatra.app.androiduicore.presentation.infra.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.app.AppMachine
import com.quasatra.app.morpheus.machine.infra.app.AppState

@Composable
fun produceAppUIState(appMachine: AppMachine): AppState {
    DCLogger.log(LogLevel.Verbose) {"[UICORE] produceAppUIState"}
    // Fetching is the value before the first emission.
    val uiState by appMachine.machineState.collectAsStateWithLifecycle(AppState.Fetching)
    return uiState
}
