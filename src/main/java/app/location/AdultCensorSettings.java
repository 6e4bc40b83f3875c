/*
 * Decides whether adult-content filtering is active from the instance state, the login session and
 * three stored values. Each stored value comes from its static field when that is non-null, and
 * otherwise from shared preferences.
 */
package app.location;

import com.torlanix.base.config.ConfigManager;

import app.sharedprefs.ContextProvider;
import talvirel.TalviRelPrefs;

/** Adult-censor state: whether filtering is active right now. */
public final class AdultCensorSettings {
    public static Boolean cancelable;
    public static Integer versionCode;
    public static Integer expireTime;
    public static AdultCensorSettings instance;

    public int state;

    public final boolean isFilterActive() {
        boolean active = false;
        // Filtering needs state 1. A logged-in user whose cancelable flag is true (the default) is
        // never filtered. Otherwise the stored version must equal the config version and the
        // expiry, in seconds since the epoch, must be later than now; an expiry of 1000 against a
        // current time of 999 is active.
        if (state == 1) {
            if (AccountGate.hasLoginSession()) {
                boolean cancellable = cancelable != null
                        ? cancelable
                        : TalviRelPrefs.getInstance(ContextProvider.getInstance().context)
                        .prefs.getBoolean("com.torlanix.adultcensor.cancelable", true);
                if (cancellable) {
                    return false;
                }
            }

            int savedVersion = versionCode != null
                    ? versionCode
                    : TalviRelPrefs.getInstance(ContextProvider.getInstance().context)
                    .prefs.getInt("com.torlanix.adultcensor.versioncode", 0);
            if (savedVersion == ((Number) ConfigManager.adultCensorVersion.getValue()).intValue()) {
                int expireTimestamp = expireTime != null
                        ? expireTime
                        : TalviRelPrefs.getInstance(ContextProvider.getInstance().context)
                        .prefs.getInt("com.torlanix.adultcensor.expiretime", 0);
                if (expireTimestamp > (int) (System.currentTimeMillis() / 1000)) {
                    active = true;
                }
            }
        }
        return active;
    }
}
