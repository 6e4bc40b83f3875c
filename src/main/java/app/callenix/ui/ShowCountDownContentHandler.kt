/*
 * Switches the popup to its countdown layout, hiding the manual one, then starts the view model's
 * countdown, which only runs when the timer type is CountDown.
 */
package app.callenix.ui

import android.view.View
import com.torlanix.callenix.CalleNix

internal class ShowCountDownContentHandler(private val calleNix: CalleNix) : (ShowCountDownEvent) -> Unit {
    override fun invoke(showCountDownEvent: ShowCountDownEvent) {
        this.calleNix.binding.manualLayout.visibility = View.GONE
        this.calleNix.binding.countDownLayout.visibility = View.VISIBLE
        this.calleNix.viewModel.startCountDownTimer()
    }

}
