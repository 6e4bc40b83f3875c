/*
 * Supplies an optional MeshItemConfig callback to descendants, null when none is provided.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf.mesh

import androidx.compose.runtime.compositionLocalOf

val LocalMeshItemCallback = compositionLocalOf<((MeshItemConfig) -> Unit)?> {
    null
}
