/*
 * Click listener that drops repeat clicks on the same view within one second.
 */
package app.image

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {
    private val debounceInterval = 1000L
    private val lastClickTimes = HashMap<View, Long?>()

    final override fun onClick(v: View) {
        val lastTimeStamp = lastClickTimes[v]
        val currentTimeStamp = SystemClock.uptimeMillis()
        // Stored even for dropped clicks, so clicks at 0, 800 and 1900 ms fire at 0 and 1900 only.
        lastClickTimes[v] = currentTimeStamp
        if (null == lastTimeStamp || currentTimeStamp - lastTimeStamp > debounceInterval) {
            onDebouncedClick(v)
        }
    }

    abstract fun onDebouncedClick(v: View)
}
