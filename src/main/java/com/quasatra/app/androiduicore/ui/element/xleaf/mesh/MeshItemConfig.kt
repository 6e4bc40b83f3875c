/*
 * Holds integer start and end bounds on x and y.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf.mesh

data class MeshItemConfig(
    val startX: Int,
    val endX: Int,
    val startY: Int,
    val endY: Int,
)
