/*
 * Holds a float x and y offset with a width and height.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf.mesh

data class MeshItemPosition(
    val xOffset: Float,
    val yOffset: Float,
    val width: Float,
    val height: Float,
)
