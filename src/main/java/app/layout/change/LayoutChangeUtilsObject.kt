package app.layout.change

import android.view.View

/**
 * Static entry points to the helpers of LayoutChangeUtils.kt, for callers that write
 * `LayoutChangeUtils.xxx(...)`.
 */
object LayoutChangeUtils {

    @JvmStatic
    fun findLayoutChangeHost(view: View): LayoutChangeHost? = view.findLayoutChangeHost()

    /** Runs [layoutChange] through [host], or at once when there is no host. */
    @JvmStatic
    fun runOnLayoutChange(host: LayoutChangeHost?, layoutChange: () -> Unit) =
        applyLayoutChange(host, layoutChange)

    @JvmStatic
    fun invokeOnLayoutChanged(host: LayoutChangeHost?, layoutChange: () -> Unit) =
        applyLayoutChange(host, layoutChange)
}
