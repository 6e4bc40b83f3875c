/*
 * Writes the seconds string carried by each UpdateTimer event into the popup's timeText view.
 */
package app.callenix.ui

import com.torlanix.callenix.CalleNix

class TimerTextHandler internal constructor(private val calleNix: CalleNix) : (UpdateTimer) -> Unit {
    override fun invoke(timer: UpdateTimer) {
        this.calleNix.binding.timeText.text = timer.time
    }

}
