package app.layout.change

import android.view.View

/**
 * Finds the nearest [LayoutChangeHost]
 * in the parent hierarchy of this [View].
 *
 * @return The nearest [LayoutChangeHost] or null if none is found.
 */
fun View.findLayoutChangeHost(): LayoutChangeHost? {
    // Recursion climbs one parent per call and returns null when it reaches a non-View parent such
    // as the root.
    val parent = parent
    return when (parent) {
        is LayoutChangeHost -> parent
        is View -> parent.findLayoutChangeHost()
        else -> null
    }
}

/**
 * Applies a layout change through the given [LayoutChangeHost] if it exists,
 * otherwise runs the change directly.
 *
 * @param layoutChange The layout change to apply.
 */
fun applyLayoutChange(host: LayoutChangeHost?, layoutChange: () -> Unit) {
    // Without a host, the change runs at once on the calling thread.
    host?.dispatchLayoutChange(layoutChange = layoutChange) ?: layoutChange()
}
