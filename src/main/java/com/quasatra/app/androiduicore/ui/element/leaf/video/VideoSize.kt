/*
 * Width and height in dp; RenderDCVideo uses -1 for an unknown side.
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video

data class VideoSize(val width: Int, val height: Int)
