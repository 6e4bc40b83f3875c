/*
 * Timer task that posts the fragment's refresh runnable to its handler, so the work runs on the
 * handler's thread rather than the timer's.
 */
package app.promotion.detail

import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import java.util.TimerTask

class PromoteDetailRefreshTask(val fragment: PromoteDetailFragment) : TimerTask() {
    override fun run() {
        fragment.timerHandler.post(fragment.timerRunnable)
    }
}
