/*
 * Describes a drawer as an immutable DCScaffoldUIInfo value: visibility, texts, three callbacks
 * and two nullable composable slots.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import java.util.Locale

@Stable
data class DCDrawerInfo(
    val show: Boolean = false,
    val title: String = "TITLE",
    val subtitle: String = "Subtitle",
    val onPositiveBtnClick: () -> Unit = {},
    val onNegativeBtnClick: () -> Unit = {},
    val onDrawerClose: () -> Unit = {},
    val drawerContent: (@Composable () -> Unit)? = null,
    val bodyContent: (@Composable () -> Unit)? = null
): DCScaffoldUIInfo {
    // Locale.ROOT keeps the lowercased tag "drawer" independent of the device locale.
    override val type: String
        get() = "Drawer".lowercase(Locale.ROOT)
}
