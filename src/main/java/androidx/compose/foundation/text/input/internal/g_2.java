/*
 * Asks the input method manager to accept delegated stylus handwriting for the given view.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.View;

public final class g_2 {
    public static void a(android.view.inputmethod.InputMethodManager receiver, View view) {
        receiver.acceptStylusHandwritingDelegation(view);
    }
}
