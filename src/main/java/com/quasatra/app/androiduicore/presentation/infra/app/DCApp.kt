/*
 * Renders the app root from the app machine's current state. When ready it shows the scaffold.
 * When failed it shows an error screen whose retry action publishes a Refetch event on the
 * machine's channel. In any other state it only logs.
 */
package com.quasatra.app.androiduicore.presentation.infra.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.infra.scaffold.DCScaffold
import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.androiduicore.ui.error.ErrorHandler
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.app.AppMachine
import com.quasatra.app.morpheus.machine.infra.app.AppState
import com.quasatra.app.morpheus.model.AppEvent
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.launch

@Composable
fun DCApp(appMachine: AppMachine, navigator: Navigator) {

    DCLogger.log(LogLevel.Verbose) { "[UICORE] DCApp" }

    // produceAppUIState yields Fetching until the flow emits, so the first composition lands in
    // the else branch.
    when (val uiState = produceAppUIState(appMachine)) {
        is AppState.Ready -> {
            DCScaffold(scaffoldMachine = appMachine.context.scaffoldRef, navigator = navigator)
        }

        is AppState.Failure -> {
            DCLogger.log(LogLevel.Error) { "[UICORE] appMachine error!, throwable = ${uiState.errorInfo}" }

            val appGlobal = LocalAppGlobal.current
            val coroutineScope = rememberCoroutineScope()

            ErrorHandler(
                uiState.errorInfo,
                remember(coroutineScope, appGlobal, appMachine) {
                    {
                        // The scope is tied to this branch's composition, so a publish still in
                        // flight is cancelled once the Failure branch leaves composition.
                        coroutineScope.launch {
                            appGlobal.eventEmitter.publish(
                                appMachine.channelName,
                                event = EventPayload(type = AppEvent.Refetch.type)
                            )
                        }
                    }
                }
            )
        }

        else -> {
            DCLogger.log(LogLevel.Verbose) { "[UICORE] appMachine is Fetching" }
        }
    }
}
