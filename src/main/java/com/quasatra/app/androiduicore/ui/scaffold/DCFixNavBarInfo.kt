/*
 * A single stateless DCScaffoldUIInfo instance whose type tag is "fixnavbar".
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Stable
import java.util.Locale

@Stable
data object DCFixNavBarInfo: DCScaffoldUIInfo {
    override val type: String = "FixNavBar".lowercase(Locale.ROOT)
}
