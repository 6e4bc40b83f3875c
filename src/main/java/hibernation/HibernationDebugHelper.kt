package hibernation

import android.content.Context

/**
 * Debug-menu switch for testing the hibernation reminder: forgets when the reminder was last
 * scheduled and flips its delay between 1 day (test) and the normal 60 days.
 */
class HibernationDebugHelper {

    fun toggleTestInterval(context: Context) {
        HibernationPrefs(context).lastScheduledTime = 0L
        HibernationConfig.defaultInterval = if (HibernationConfig.defaultInterval == TEST_INTERVAL) {
            NORMAL_INTERVAL
        } else {
            TEST_INTERVAL
        }
    }

    private companion object {
        const val TEST_INTERVAL = 1L
        const val NORMAL_INTERVAL = 60L
    }
}
