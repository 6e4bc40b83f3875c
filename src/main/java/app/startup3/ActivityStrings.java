/*
 * Builds a string from a prefix, the activity's string form and a suffix, in that order.
 */
package app.startup3;

import android.app.Activity;

public final class ActivityStrings {
    public static String concat(String str, Activity activity, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(activity);
        sb.append(str2);
        return sb.toString();
    }
}
