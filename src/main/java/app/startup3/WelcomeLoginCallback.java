/*
 * Kotlin Function1 that takes a BackPressCallback and calls its dispatchBack. The argument must be
 * a BackPressCallback or the cast throws, and the result is always null.
 */
package app.startup3;

import backpress.BackPressCallback;

import com.torlanix.WelcomePageActivity;

import kotlin.jvm.functions.Function1;

public final class WelcomeLoginCallback implements Function1 {
    public WelcomeLoginCallback() {
    }

    @Override
    public final Object invoke(Object value) {
        BackPressCallback callback = (BackPressCallback) value;
        boolean isUpdateCheckPending = WelcomePageActivity.isUpdateCheckPending;
        callback.dispatchBack();
        return null;
    }
}
