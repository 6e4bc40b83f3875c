/*
 * Timer task that hands host.refreshRunnable to host.handler from the timer thread.
 */
package app.cms

import java.util.TimerTask

internal class DelayedPostTask(private val host: CmsView2) : TimerTask() {
    override fun run() {
        host.handler.post(host.refreshRunnable)
    }
}
