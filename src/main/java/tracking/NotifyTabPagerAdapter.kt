package tracking

import android.content.SharedPreferences

/**
 * Records where the app was opened from (a push frCode, "direct" or "ref"): the source is kept as
 * the ad-tracking id, with the time it was recorded, in [activityName].
 */
class NotifyTabPagerAdapter {
    /** The preferences the source is written to; set before [trackSource] is called. */
    lateinit var activityName: SharedPreferences

    fun trackSource(source: String) {
        activityName.edit()
            .putString(KEY_AD_TRACK_ID, source)
            .putLong(KEY_TIME, System.currentTimeMillis())
            .apply()
    }

    /**
     * Whether a source has been recorded: a non-empty ad-tracking id together with the time it was
     * recorded.
     */
    fun isTracked(): Boolean =
        !activityName.getString(KEY_AD_TRACK_ID, null).isNullOrEmpty() &&
            activityName.getLong(KEY_TIME, -1L) > 0L

    private companion object {
        const val KEY_AD_TRACK_ID = "AdTrackingHelper.adtrackid"
        const val KEY_TIME = "AdTrackingHelper.timekey"
    }
}
