/*
 * Groups mesh cell size, column and row counts, and container width and height.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf.mesh

data class MeshContainerConfig(
    val meshSize: Float,
    val meshColumnCount: Int,
    val meshRowCount: Int,
    val containerWidth: Float,
    val containerHeight: Float,
)
