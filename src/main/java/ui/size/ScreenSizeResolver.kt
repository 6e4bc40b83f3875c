/*
 * Resolves a square size from the display's longer side in pixels, and is equal to any resolver
 * built on an equal context.
 */
package ui.size

import android.content.Context
import kotlin.math.max

internal class ScreenSizeResolver(
    private val context: Context
) : SizeResolver {

    override suspend fun getSize(): Size {
        val dm = context.resources.displayMetrics
        // For example, a 1080x2340 display gives 2340 for both width and height.
        val maxSize = max(dm.widthPixels, dm.heightPixels)
        val dimension = Dimension.Pixel(maxSize)
        return Size(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ScreenSizeResolver && context == other.context)
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }

}
