/*
 * Holds the popup's observable state and drives a once-per-second countdown that reports its text,
 * its text size and the final dismissal through the ObservableValue fields. calleNixWrapper must
 * be assigned before startCountDownTimer or progressRatio is used, since both read it. The
 * countdown coroutine runs in viewModelScope, so it ends when the ViewModel is cleared.
 */
package app.callenix.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.refreshIfObserved
import app.livedata2.ObservableValue
import com.torlanix.callenix.CalleNixWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CalleNixViewModel : ViewModel() {

    val stateLiveData by lazy { ObservableValue<Any>() }
    val contentLiveData by lazy { ObservableValue<Any>() }
    val timeTextLiveData by lazy { ObservableValue<UpdateTimer>() }
    val dismissLiveData by lazy { ObservableValue<Any>() }
    val textSizeLiveData by lazy { ObservableValue<SetCountDownTextSize>() }
    val eventLiveData by lazy { ObservableValue<Any>() }

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var calleNixWrapper: CalleNixWrapper


    // 剩餘秒數
    var remainingSeconds: Int = 0
    /**
     * Non-null only while a countdown coroutine exists; it is reset to null once the count reaches
     * zero.
     */
    private var countDownJob: Job? = null

    /**
     * Integer height over width as a Double, e.g. 300 and 400 give 0.75; a width of 0 gives
     * Infinity or NaN, not an exception.
     */
    val progressRatio: Double
        get() = calleNixWrapper.height.toDouble() / calleNixWrapper.width


    fun startCountDownTimer() {
        // An unknown timerType string falls back to Manual, which does nothing here.
        when (TimerType.fromValue(calleNixWrapper.timerType)) {
            // Because a job already exists, no second countdown loop is launched.
            TimerType.CountDown -> if (countDownJob != null) {
                countDownJob?.start()
            } else {
                countDownJob = viewModelScope.launch {
                    try {
                        while (true) {
                            if (remainingSeconds > 0) {
                                // Values of ten and above get the smaller sizes 10 and 6 so two
                                // digits fit; below ten they get 18 and 9.
                                if (remainingSeconds >= 10) {
                                    textSizeLiveData.postValue(SetCountDownTextSize(10f, 6f))
                                } else {
                                    textSizeLiveData.postValue(SetCountDownTextSize(18f, 9f))
                                }
                                if (remainingSeconds > 0) {
                                    timeTextLiveData.postValue(UpdateTimer(remainingSeconds.toString()))
                                }
                                // Each tick shows the value, then waits a second before
                                // decrementing, so starting at 3 shows 3, 2 and 1, then dismisses
                                // after about three seconds.
                                delay(1000)
                                remainingSeconds--
                            } else {
                                // At zero, signals dismissal and clears the job so that a later
                                // call can launch a fresh countdown.
                                dismissLiveData.refreshIfObserved()
                                countDownJob?.cancel()
                                countDownJob = null
                                break
                            }
                        }
                    } catch (e: Throwable) {
                        // failures of the countdown are not reported
                    }
                }
            }

            TimerType.Manual -> {}

        }
    }
}
