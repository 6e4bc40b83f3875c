/*
 * Lets a mesh child report its MeshItemConfig to whoever provides LocalMeshItemCallback, while
 * laying out content unchanged.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf.mesh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Reports its config through LocalMeshItemCallback and lays out the content in a Box
@Composable
fun MeshItem(
    modifier: Modifier = Modifier,
    config: MeshItemConfig? = null,
    content: @Composable BoxScope.() -> Unit
) {
    val meshItemCallback = LocalMeshItemCallback.current
    
    // Keys restart the effect only when config or callback changes, so reporting happens after
    // composition, not on every recomposition.
    LaunchedEffect(config, meshItemCallback) {
        // A null config or absent callback reports nothing.
        config?.let {
            meshItemCallback?.invoke(it)
        }
    }
    
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
        content = content
    )
}
