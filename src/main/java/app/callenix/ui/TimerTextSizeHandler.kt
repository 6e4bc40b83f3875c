/*
 * Applies a SetCountDownTextSize event to the countdown number and the seconds label, converting
 * each dp value with DimenUtils.dpToSp and the popup's display metrics; TextView.textSize reads
 * the result as sp.
 */
package app.callenix.ui

import app.salepage3.DimenUtils
import com.torlanix.callenix.CalleNix

internal class TimerTextSizeHandler(private val calleNix: CalleNix) : (SetCountDownTextSize) -> Unit {
    override fun invoke(countDownTextSize: SetCountDownTextSize) {
        this.calleNix.binding.timeText.textSize = DimenUtils.dpToSp(
            countDownTextSize.timeSize,
            calleNix.resources.displayMetrics
        ).toFloat()
        this.calleNix.binding.secondText.textSize = DimenUtils.dpToSp(
            countDownTextSize.secTextSize,
            calleNix.resources.displayMetrics
        ).toFloat()
    }


}
