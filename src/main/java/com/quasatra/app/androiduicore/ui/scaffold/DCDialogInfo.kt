/*
 * Describes a dialog by a visibility flag, a dismiss callback and composable content, which
 * default to hidden and no-op.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@Stable
data class DCDialogInfo(
    val show: Boolean = false,
    val onDismissRequest: () -> Unit = {},
    val content: @Composable () -> Unit = {}
) : DCScaffoldUIInfo{
    // As a getter, it lowercases on every read and reports "dialog".
    override val type: String
        get() = "Dialog".lowercase()
}
