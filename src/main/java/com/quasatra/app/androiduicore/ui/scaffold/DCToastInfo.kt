/*
 * Describes one toast for DCToast: its visibility, timeout in milliseconds, dismiss callback and
 * content.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@Stable
data class DCToastInfo(
    val show: Boolean = false,
    //显示持续的时间
    val durationMilliSeconds: Long = 2000L,
    //消失时的回调
    val onDismissRequest: () -> Unit = {},
    val content: @Composable () -> Unit = {},
) : DCScaffoldUIInfo {
    // Gives "toast", which ScaffoldTypeBook.from maps back to Toast because it ignores case.
    override val type: String
        get() = ScaffoldTypeBook.Toast.name.lowercase()
}
