/*
 * A singleton scaffold descriptor identified by a lowercased type key.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Stable

@Stable
data object DCAppBarInfo: DCScaffoldUIInfo {
    /**
     * Reports "appbar".
     */
    override val type: String = "AppBar".lowercase()
}
