/*
 * Tracks activity lifecycle events for the application. It keeps the shared ActivityCloser list of
 * live activities and caps it by finishing an old one. It pauses and restarts AdobeSdkManager's
 * lifecycle on each activity pause and resume, and records each started activity in
 * AppContextHolder.
 */
package app.startup3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.sdkinit.AdobeSdkManager
import app.location.ActivityCloser

class ActivityLifecycleTracker(
    val application: Application
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        // Past seven tracked activities, finish the oldest one that is not the main activity.
        ActivityCloser.activities.apply {
            add(activity)
        }.apply {
            if (size > 7) {
                // The first non-main entry in iteration order is treated as the oldest; if every
                // entry is the main activity, nothing is finished.
                firstOrNull { activity ->
                    activity.componentName.className != "com.torlanix.MainActivity"
                }?.let { oldest ->
                    try {
                        oldest.finish()
                        // Removed only after finish returns without throwing, so a failed finish
                        // leaves the entry in the list.
                        remove(oldest)
                    } catch (throwable: Exception) {
                        throwable.run(Throwable::printStackTrace)
                    }
                }
            }
        }
    }

    override fun onActivityDestroyed(
        activity: Activity
    ) {
        // Removing an entry already dropped after finishing above leaves the list unchanged.
        ActivityCloser.activities.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        AdobeSdkManager.pauseLifecycle()
    }

    override fun onActivityResumed(activity: Activity) {
        // This runs on every resume, so moving between activities pauses and restarts the
        // lifecycle each time.
        AdobeSdkManager.startLifecycle(application)
    }

    override fun onActivityStarted(activity: Activity) {
        AppContextHolder.currentActivity = activity
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        bundle: Bundle?
    ) = Unit

    override fun onActivityStopped(activity: Activity) = Unit
}
