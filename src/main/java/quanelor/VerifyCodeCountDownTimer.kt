/*
 * Counts down 30 seconds in 1-second ticks. Each tick passes the whole remaining seconds as text
 * to one callback, and the end of the count calls the other.
 */
package quanelor

import android.os.CountDownTimer

class VerifyCodeCountDownTimer(private val onTickCallback: (String) -> Unit, private val onFinishCallback: () -> Unit) :
    CountDownTimer(30000L, 1000L) {
    override fun onFinish() {
        this.onFinishCallback()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division rounds down, so 29500 ms gives "29".
        val second = (millisUntilFinished / 1000).toString()
        onTickCallback.invoke(second)
    }
}
