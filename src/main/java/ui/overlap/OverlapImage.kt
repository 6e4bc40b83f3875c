/*
 * Immutable input describing one stack of images and how to scale them.
 */
package ui.overlap

import android.widget.ImageView

data class OverlapImage (
    val mainImageUrl: String,
    val overlapImageUrls: List<String>,
    val needBlur: Boolean,
    val scaleType: ImageView.ScaleType
)
