package app.navigation;

import android.content.Context;

/**
 * One navigation the app can run from a context: open an activity, a content fragment, a web
 * page, an intent scheme, a route (see the implementations in app.navigation2 and
 * app.navigation3, and the URL/notify/layout resolution of NyNaviInfoClassifier).
 */
public interface ActivityAction {

    /** Runs the navigation; implementations do nothing for a null context. */
    void navigate(Context context);

    /** Whether the member has to be logged in before this navigation runs. */
    default boolean isLoginRequired() {
        return false;
    }

    /** Whether a fragment target is shown without an entry on the fragment back stack. */
    default boolean isSkipFragmentStack() {
        return false;
    }
}
