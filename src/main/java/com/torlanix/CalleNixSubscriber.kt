/*
 * Handles the result of the popup-ad request: it decides whether an ad with an image is queued as
 * a startup popup, using a stored per-day count and last-show time, then lets the activity's
 * action controller move to its next step. Every path through onError and onNext sets adLoaded and
 * calls dispatchNext exactly once, so a failed or skipped ad never stalls startup.
 */
package com.torlanix

import app.rx.ResultObserver
import talvirel.CalleNixPrefs
import com.torlanix.callenix.CalleNixWrapper
import java.util.Calendar

class CalleNixSubscriber(
    val activity: MainActivity
) : ResultObserver<CalleNixWrapper>() {

    override fun onError(throwable: Throwable) {
        val mainActivity = this.activity
        mainActivity.actionController.adLoaded = true
        mainActivity.actionController.dispatchNext()
    }

    override fun onNext(calleNixWrapper: CalleNixWrapper) {
        val mainActivity = this.activity
        mainActivity.actionController.adLoaded = true

        val prefs = CalleNixPrefs.getInstance(mainActivity)
        val existingPopup = mainActivity.calleNix

        // A popup already on screen wins, and the new result is dropped without touching the
        // stored count.
        if (existingPopup != null && existingPopup.isVisible) {
            mainActivity.actionController.dispatchNext()
            return
        }

        if (calleNixWrapper.imageUrl.isNotEmpty()) {
            val isSameTimestamp = prefs.updateTimestamp == calleNixWrapper.updateTimestamp

            if (isSameTimestamp) {
                val lastShowTimeMs = prefs.prefs.getLong("com.torlanix.shareprefs.popup.ad.last.show.time", 0L)
                // A stored 0 means no show time was ever saved, so it is treated as absent and the
                // count is reset.
                val lastShowTime = if (lastShowTimeMs == 0L) null else lastShowTimeMs

                if (lastShowTime != null) {
                    val nowCal = Calendar.getInstance()
                    // Same day is decided by YEAR and DAY_OF_YEAR together.
                    val todayYear = nowCal.get(Calendar.DAY_OF_YEAR)
                    val lastCal = Calendar.getInstance().apply {
                        timeInMillis = lastShowTime
                    }
                    val lastShowYear = lastCal.get(Calendar.DAY_OF_YEAR)

                    if (todayYear == lastShowYear && nowCal.get(Calendar.YEAR) == lastCal.get(Calendar.YEAR)) {
                        val remaining = prefs.displayFrequencyPerDay
                        // Example: same timestamp, last shown earlier today, stored count 0, so
                        // the ad is skipped; if it was last shown yesterday, the count is reset to
                        // the wrapper's value and the ad is queued.
                        if (remaining <= 0) {
                            mainActivity.actionController.dispatchNext()
                            return
                        }
                    } else {
                        prefs.displayFrequencyPerDay = calleNixWrapper.displayFrequencyPerDay
                    }
                } else {
                    prefs.displayFrequencyPerDay = calleNixWrapper.displayFrequencyPerDay
                }
            } else {
                prefs.displayFrequencyPerDay = calleNixWrapper.displayFrequencyPerDay
            }

            StartupPopupManager.calleNix = calleNixWrapper
            StartupPopupManager.enqueue(StartupPopupManager.PopupType.Ad)
        }

        mainActivity.actionController.dispatchNext()
    }
}
