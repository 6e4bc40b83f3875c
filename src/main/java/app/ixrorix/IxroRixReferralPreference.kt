package app.ixrorix

import android.content.Context
import app.sharedprefs.PreferenceDelegate

/**
 * The staff referral (IxroRix) that brought the user in: who referred (entity id and type) and
 * when it was recorded, kept in a private preferences file. Unset values read as "" and 0.
 */
class IxroRixReferralPreference(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The referring entity's id; "" when no referral was recorded. */
    var refEntityId: String by PreferenceDelegate(prefs, "$PREFS_NAME.refEntityId", "")

    /** The referring entity's type; "" when no referral was recorded. */
    var refEntityType: String by PreferenceDelegate(prefs, "$PREFS_NAME.refEntityType", "")

    /** When the referral was recorded, in milliseconds since the epoch; 0 when never. */
    var timestamp: Long by PreferenceDelegate(prefs, "$PREFS_NAME.timestamp", 0L)

    private companion object {
        const val PREFS_NAME = "com.torlanix.ixrorix.IxroRixReferralPrefs"
    }
}
