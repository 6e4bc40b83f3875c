/*
 * Describes a modal as a DCScaffoldUIInfo value, hidden by default, with a dismiss callback and a
 * composable body.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import java.util.Locale

@Stable
data class DCModalInfo(
    val show: Boolean = false,
    val onDismissRequest: () -> Unit = {},
    val content: @Composable () -> Unit = {},
) : DCScaffoldUIInfo {
    override val type: String
        get() = "Modal".lowercase(Locale.ROOT)
}
