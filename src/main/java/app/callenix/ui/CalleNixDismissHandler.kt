/*
 * Dismisses the CalleNix popup whenever a StabilityMarker event is passed to this handler.
 */
package app.callenix.ui

import com.torlanix.callenix.CalleNix

class CalleNixDismissHandler internal constructor(private val calleNix: CalleNix) : (StabilityMarker) -> Unit {
    override fun invoke(stabilityMarker: StabilityMarker) {
        calleNix.dismiss()
    }

}
