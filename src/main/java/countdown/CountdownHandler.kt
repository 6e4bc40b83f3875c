package countdown

import android.os.Handler

/**
 * A countdown timer for completing a certain task in a certain amount of time.
 *
 * @param millis total length of countdown in milliseconds
 */
class CountdownHandler(private val millis: Int) : Handler() {

    /**
     * The remaining seconds of the countdown.
     */
    var remainingSeconds = 0

    /** The countdown length as given, in milliseconds (callers divide by 1000 to restart the seconds). */
    val totalSeconds: Int
        get() = millis

    /**
     * Sets the seconds from the length by integer division, so 2500 millis gives 2 and anything
     * under 1000 gives 0.
     */
    init {
        remainingSeconds = millis / 1000
        remainingSeconds = millis / 1000
    }
}
