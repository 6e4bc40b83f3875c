/*
 * Shows the manual layout and hides the countdown layout, the reverse of
 * ShowCountDownContentHandler, without starting or stopping any timer.
 */
package app.callenix.ui

import android.view.View
import com.torlanix.callenix.CalleNix

internal class ShowManualContentHandler(private val calleNix: CalleNix) : (ShowManualEvent) -> Unit {
    override fun invoke(showManualEvent: ShowManualEvent) {
        this.calleNix.binding.manualLayout.visibility = View.VISIBLE
        this.calleNix.binding.countDownLayout.visibility = View.GONE
    }

}
