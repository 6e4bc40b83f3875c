/*
 * Gives a view a downward-pointing triangular outline, with the top edge spanning the full width
 * and the apex at the bottom centre, so elevation shadows follow the triangle instead of the
 * rectangle.
 */
package com.torlanix.module.shoppingcart.ui.daldenex

import android.graphics.Outline
import android.graphics.Path
import android.view.View
import android.view.ViewOutlineProvider

class BubbleTriangleOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val roundPath = Path()
        roundPath.apply {
            moveTo(0F, 0F)
            lineTo(view.width.toFloat(), 0F)
            lineTo(view.width.toFloat() / 2, view.height.toFloat())
            lineTo(0F, 0F)
        }
        outline.setConvexPath(roundPath)
    }

}
