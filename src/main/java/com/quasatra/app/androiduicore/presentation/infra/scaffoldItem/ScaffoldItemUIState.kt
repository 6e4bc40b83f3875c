/*
 * Holds one immutable snapshot of a scaffold item for Compose: a processing flag, its machine
 * state, optional ids and an optional machine reference.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem

import androidx.compose.runtime.Stable
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemState

@Stable
data class ScaffoldItemUIState(
    val isProcessing: Boolean,
    val id: String?,
    val state: ScaffoldItemState,
    val contentType: String?,
    val contentId: String?,
    val contentRef: DCMachine<*,*,*>?
)
