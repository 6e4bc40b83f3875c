/*
 * Describes a bottom sheet by a visibility flag, a dismiss callback and composable content, which
 * default to hidden and no-op.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@Stable
data class DCBottomSheetInfo(
    val show: Boolean = false,
    val onDismissRequest: () -> Unit = {},
    val content: @Composable () -> Unit = {}
) : DCScaffoldUIInfo{
    // Reports "bottomsheet".
    override val type: String = "BottomSheet".lowercase()
}
