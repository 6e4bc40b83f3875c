/*
 * Wraps content in default values for seven composition locals (navigation, dynamic and content
 * lists, events, component UI state, page state and slots), so descendants read these unless a
 * nearer provider overrides one.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import com.quasatra.app.androiduicore.presentation.hoc.event.defaultEventListener
import com.quasatra.app.androiduicore.presentation.hoc.event.LocalEventContext
import com.quasatra.app.androiduicore.presentation.infra.component.defaultComponentUIState
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState

@Composable
fun DCContextDefaultProvider(
    content: @Composable () -> Unit,
) {
    // One provider call binds all seven locals at once for the whole content subtree.
    CompositionLocalProvider(
        LocalNavigationContext provides defaultNavigationContext,
        LocalDynamicListContent provides defaultDynamicListContent,
        LocalContentListContent provides defaultContentListContent,
        LocalEventContext provides defaultEventListener,
        LocalComponentUIState provides defaultComponentUIState,
        LocalPageContext provides defaultPageUIState,
        LocalSlotContent provides defaultSlotContent,
    ) {
        content()
    }
}
