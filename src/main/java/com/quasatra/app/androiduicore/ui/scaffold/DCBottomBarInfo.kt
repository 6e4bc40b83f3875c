package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Stable

@Stable
data object DCBottomBarInfo: DCScaffoldUIInfo {
    /**
     * The type key is lowercased, so this object reports "bottombar".
     */
    override val type: String = "BottomBar".lowercase()
}
