package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentState as ComponentMachineState

/**
 * The UI state of a component machine: Success once the machine is Ready (with the machine's
 * context), Failure with the error of a failed machine, Processing while it is still loading.
 * Until the machine emits, it is treated as Initializing.
 */
@Composable
fun produceComponentUIState(componentMachine: ComponentMachine): ComponentUIState {
    DCLogger.log(LogLevel.Verbose) { "[UICORE] produceComponentUIState" }
    val componentContext = componentMachine.context
    val machineState by componentMachine.machineState.collectAsState(initial = ComponentMachineState.Initializing)

    return remember(machineState, componentContext) {
        when (val currentState = machineState) {
            ComponentMachineState.Initializing,
            ComponentMachineState.Checking,
            ComponentMachineState.Fetching,
            ComponentMachineState.ExceedDepth,
            -> ComponentUIState.Processing

            is ComponentMachineState.Failure -> ComponentUIState.Failure(currentState.errorInfo)

            // The machine knows no element node of its own; the node's click events and payload
            // stay unset here.
            ComponentMachineState.Ready -> ComponentUIState.Success(
                context = componentContext,
                componentNode = null,
            )
        }
    }
}

/** Same as [produceComponentUIState] for this machine. */
@Composable
@JvmName("produceComponentUIStateOf")
fun ComponentMachine.produceComponentUIState(): ComponentUIState = produceComponentUIState(this)
