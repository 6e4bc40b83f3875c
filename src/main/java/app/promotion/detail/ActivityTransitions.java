/*
 * Applies enter and exit animations to the activity's opening transition.
 */
package app.promotion.detail;

import androidx.fragment.app.FragmentActivity;

public final class ActivityTransitions {
    public static void overrideTransition(FragmentActivity activity, int enterAnim, int exitAnim) {
        // 0 is Activity.OVERRIDE_TRANSITION_OPEN; this overload needs API level 34.
        activity.overrideActivityTransition(0, enterAnim, exitAnim);
    }
}
