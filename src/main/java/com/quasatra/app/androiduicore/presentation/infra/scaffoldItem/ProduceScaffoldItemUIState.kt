/*
 * produceScaffoldItemUIState turns a ScaffoldItemMachine's state flow into a ScaffoldItemUIState
 * for Compose. While the machine is Checking, it returns a processing placeholder with no id or
 * content. In any other state, it reads the machine context and picks the page or component
 * content ref by contentIdType. The private Saver stores only which state variant is current, as a
 * one-entry map.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import com.quasatra.app.androiduicore.presentation.context.MapFactory
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ContentIdType
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemState

/**
 * Restore maps a missing or unknown "state" value to Checking, so a restored item goes back
 * through the processing branch.
 */
private val Saver: Saver<ScaffoldItemState, Any> = run {
    mapSaver(
        save = {
            val state = when (it) {
                is ScaffoldItemState.Initializing -> "initializing"
                is ScaffoldItemState.Checking -> "checking"
                is ScaffoldItemState.Ready -> "ready"
                is ScaffoldItemState.Visible -> "visible"
                is ScaffoldItemState.Hidden -> "hidden"
            }

            MapFactory.singletonMap("state", state);
        },
        restore = {
            when (it["state"]) {
                "initializing" -> ScaffoldItemState.Initializing
                "checking" -> ScaffoldItemState.Checking
                "ready" -> ScaffoldItemState.Ready
                "visible" -> ScaffoldItemState.Visible
                "hidden" -> ScaffoldItemState.Hidden
                else -> ScaffoldItemState.Checking
            }
        })

}

@Composable
fun produceScaffoldItemUIState(scaffoldItemMachine: ScaffoldItemMachine): ScaffoldItemUIState {
    // Until the flow emits, the value is Checking, so the first composition always yields the
    // processing placeholder.
    val machineState = scaffoldItemMachine.machineState.collectAsState(ScaffoldItemState.Checking)

    // The UI state is rebuilt only when the state value or the context key changes.
    return remember(machineState.value, scaffoldItemMachine.context) {
        if (machineState.value is ScaffoldItemState.Checking) {
            ScaffoldItemUIState(
                isProcessing = true,
                id = null,
                state = machineState.value,
                contentType = null,
                contentId = null,
                contentRef = null
            )
        } else {
            val context = scaffoldItemMachine.context
            // For example, PagePath uses pageContentRef and ComponentId uses componentContentRef.
            // Any other type yields a null ref.
            val scaffoldContentRef = when (context.contentIdType) {
                ContentIdType.PageId, ContentIdType.PagePath, ContentIdType.PageTag -> context.pageContentRef
                ContentIdType.ComponentId -> context.componentContentRef
                else -> null
            }

            // With a null ref, contentId becomes "" rather than the null used in the Checking
            // branch, and contentRef stays null.
            ScaffoldItemUIState(
                isProcessing = false,
                id = context.id,
                state = machineState.value,
                contentType = context.contentIdType.toContentTypeString(),
                contentId = scaffoldContentRef?.context?.id ?: "",
                contentRef = scaffoldContentRef
            )
        }
    }
}
