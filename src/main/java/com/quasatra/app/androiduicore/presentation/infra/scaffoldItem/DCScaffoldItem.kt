/*
 * Renders one scaffold slot, such as a dialog, toast, bottom sheet, modal or bar, from a
 * scaffold-item machine. DCScaffoldItem reads the machine's UI state and draws nothing while it is
 * processing. Otherwise it builds the slot body from the content machine as a page or a component
 * and wraps it in an anchor container. scaffoldContent maps the type string to a DCScaffoldUIInfo,
 * which goes to the scaffold renderer from LocalScaffoldUIContent inside a top-start Box.
 * SimpleScaffoldItem takes the same path, always visible and with empty content, and a null info
 * from either renders nothing.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalScaffoldUIContent
import com.quasatra.app.androiduicore.presentation.hoc.event.LocalEventContext
import com.quasatra.app.androiduicore.presentation.hoc.href.DCAnchorContainer
import com.quasatra.app.androiduicore.presentation.infra.component.DCComponent
import com.quasatra.app.androiduicore.presentation.infra.component.produceComponentUIState
import com.quasatra.app.androiduicore.presentation.infra.page.DCPage
import com.quasatra.app.androiduicore.presentation.infra.page.producePageUIState
import com.quasatra.app.androiduicore.ui.scaffold.DCAppBarInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCBottomBarInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCBottomSheetInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCDialogInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCFixNavBarInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCModalInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCScaffoldUIInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCToastInfo
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldTypeBook
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemState

@Composable
fun DCScaffoldItem(
    scaffoldItemMachine: ScaffoldItemMachine?,
    type: String,
    modifier: Modifier
) {
    // A null machine renders nothing and logs nothing.
    scaffoldItemMachine ?: return
    DCLogger.log(LogLevel.Verbose) { "[UICORE] DCScaffoldItem type = $type" }

    val uiState = produceScaffoldItemUIState(scaffoldItemMachine)
    // Destructuring is positional, so this order must match the component order of the UI state
    // type.
    val (isProcessing, id, scaffoldState, contentType, contentId, contentUIMachine) = uiState

    // While the machine is processing, the slot is left out of composition entirely rather than
    // showing earlier content.
    if (isProcessing) {
        DCLogger.log(LogLevel.Verbose){ "[UICORE] DCScaffoldItem isProcessing $type"}
        return
    }
    DCLogger.log(LogLevel.Verbose){ "[UICORE] DCScaffoldItem id = $id, contentType $contentType, contentId $contentId"}
    // A null content type becomes an empty string, which matches neither branch of
    // generateDCContent, so the body draws nothing.
    val dcContent = generateDCContent(contentType ?: "", contentUIMachine)
    val dcContentWrapped = @Composable {
        DCAnchorContainer {
            dcContent()
        }
    }

    // Only a Visible state gives true and every other state gives false; the value is recomputed
    // only when scaffoldState changes.
    val isVisible = remember(scaffoldState) {
        scaffoldState is ScaffoldItemState.Visible
    }
    // Drawer and unmatched types give null here, so the Box is skipped and nothing is drawn.
    val scaffoldUIInfo = scaffoldContent(type = type, isVisible = isVisible, content = dcContentWrapped)
    if (scaffoldUIInfo != null) {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            LocalScaffoldUIContent.current.scaffold(scaffoldUIInfo)
        }
    }
}

// Simpler way of displaying a scaffold
@Composable
fun SimpleScaffoldItem(
    type: String,
    modifier: Modifier
) {
    // Passing an empty body with show set to true fits the bar types, whose info values take no
    // content.
    val scaffoldUIInfo = scaffoldContent(type = type, isVisible = true, content = {})
    if (scaffoldUIInfo != null) {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            LocalScaffoldUIContent.current.scaffold(scaffoldUIInfo)
        }
    }
} 

/**
 * The casts are safe casts, so a mismatched pair, for example type "page" with a ComponentMachine,
 * draws nothing instead of throwing.
 */
private fun generateDCContent(contentType: String, contentRef: DCMachine<*, *, *>?): @Composable () -> Unit = {
    if (contentType == "page") {
        (contentRef as? PageMachine)?.let {
            DCPage(producePageUIState(it))
        }
    } else if (contentType == "component") {
        (contentRef as? ComponentMachine)?.let {
            DCComponent(produceComponentUIState(it))
        }
    }
    Unit
}

@Composable
private fun scaffoldContent(type: String, isVisible: Boolean, content: @Composable () -> Unit): DCScaffoldUIInfo? {
    DCLogger.log(LogLevel.Verbose) { "[UICORE] scaffoldContent type = $type" }
    val coroutineScope = rememberCoroutineScope()

    val appGlobal = LocalAppGlobal.current
    val eventContext = LocalEventContext.current

    // ScaffoldTypeBook.from turns the string into a type; any result not listed falls to the else
    // branch and yields null.
    val scaffoldUIInfo: DCScaffoldUIInfo? = when (ScaffoldTypeBook.from(type)) {
        ScaffoldTypeBook.Dialog -> {
            // The dismiss callbacks in this when only log, so dismissing does not hide the slot;
            // visibility still follows the machine's state through show.
            DCDialogInfo(
                show = isVisible,
                onDismissRequest = {
                    DCLogger.log(LogLevel.Verbose) { "[UICORE] Dialog onDismissRequest" }
                },
                content = {
                    content()
                })
        }
        ScaffoldTypeBook.Toast -> {
            DCToastInfo(
                show = isVisible,
                onDismissRequest = {
                    DCLogger.log(LogLevel.Verbose) { "[UICORE] Toast onDismissRequest" }
                },
                content = {
                    content()
                })
        }
        // Drawer deliberately yields no info, so a drawer item renders nothing here.
        ScaffoldTypeBook.Drawer -> null
        ScaffoldTypeBook.BottomSheet -> {
            DCBottomSheetInfo(
                show = isVisible,
                onDismissRequest = {
                    DCLogger.log(LogLevel.Verbose) { "[UICORE] BottomSheet onDismissRequest" }
                },
                content = {
                    content()
                }
            )
        }
        // AppBar, BottomBar and FixNavBar map to fixed values, so neither isVisible nor content
        // reaches them.
        ScaffoldTypeBook.AppBar -> DCAppBarInfo
        ScaffoldTypeBook.BottomBar -> DCBottomBarInfo
        ScaffoldTypeBook.FixNavBar -> DCFixNavBarInfo
        ScaffoldTypeBook.Modal -> {
            DCModalInfo(
                show = isVisible,
                onDismissRequest = {
                    DCLogger.log(LogLevel.Verbose) { "[UICORE] Modal onDismissRequest" }
                },
                content = {
                    content()
                })
        }
        else -> null
    }
    // Logged after the when so each call records both the requested type and the resolved info,
    // including null.
    DCLogger.log(LogLevel.Verbose) { "[UICORE] scaffoldContent type = $type and info = $scaffoldUIInfo" }
    return scaffoldUIInfo
}
