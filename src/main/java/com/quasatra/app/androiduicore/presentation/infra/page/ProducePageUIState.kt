/*
 * Turns a page state machine's current state into a ChannelState for the Compose UI. The machine's
 * state flow is collected as Compose state, and the mapping is recomputed only when that state or
 * the page context changes. Loading states become Processing, and failure states become Failure.
 * NoMatch, along with any state not listed, gets a severe error built here. Ready becomes Success,
 * filled from the page config.
 */
package com.quasatra.app.androiduicore.presentation.infra.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.error.ErrorLevel
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.page.PageState
import unnamed.ChannelState

@Composable
fun producePageUIState(pageMachine: PageMachine): ChannelState {
    DCLogger.log(LogLevel.Verbose) { "[UICORE] producePageUIState" }
    val pageContext = pageMachine.context

    // Until the flow emits, the state reads as Checking, so the first frame shows Processing
    // rather than a failure.
    val pageMachineState by pageMachine.machineState.collectAsState(initial = PageState.Checking)

    // Keyed on both values, so a new state or a different context object gives a new ChannelState;
    // otherwise the same instance is reused across recompositions.
    val pageState = remember(pageMachineState, pageContext) {
        // Binding to a local is needed because a delegated property cannot be smart-cast, and the
        // failure branches read errorInfo from the subtype.
        when (val currentState = pageMachineState) {
            PageState.Initializing,
            PageState.Checking,
            PageState.RouteRelatedFetching,
            PageState.PageRelatedFetching,
            PageState.TagRelatedFetching,
            ->
                ChannelState.Processing

            is PageState.RouteRelatedFailure ->
                ChannelState.Failure(
                    channelName = pageMachine.channelName,
                    currentState.errorInfo,
                    shouldShow = true
                )

            is PageState.PageRelatedFailure ->
                ChannelState.Failure(
                    channelName = pageMachine.channelName,
                    currentState.errorInfo,
                    shouldShow = true
                )

            is PageState.TagRelatedFailure ->
                //tag resolution failure does not need to be handled by superior
                ChannelState.Failure(
                    channelName = pageMachine.channelName,
                    currentState.errorInfo,
                    shouldShow = false
                )

            is PageState.NoMatch ->
                ChannelState.Failure(
                    channelName = pageMachine.channelName,
                    ErrorInfo(ErrorLevel.Severe, "No Match"),
                    shouldShow = true
                )


            is PageState.Ready -> {
                // The "_self" entry of the style map is passed separately as the page-level style;
                // if config or pageRaw is null, it and every field below become null.
                val selfStyle = pageContext.config?.pageRaw?.style?.get("_self")
                ChannelState.Success(
                    id = pageContext.id,
                    areas = pageContext.config?.pageRaw?.area,
                    areasTemplate = pageContext.config?.pageRaw?.areasTemplate,
                    meshArea = pageContext.config?.pageRaw?.meshArea,
                    components = pageContext.config?.pageRaw?.component,
                    styles = pageContext.config?.pageRaw?.style,
                    channelName = pageContext.config?.pageRaw?.channelName,
                    pageContext = pageContext,
                    pageStyle = selfStyle
                )
            }

            else ->
                ChannelState.Failure(
                    channelName = pageMachine.channelName,
                    ErrorInfo(ErrorLevel.Severe, "weird page state"),
                    shouldShow = true
                )
        }
    }
    return pageState
}
