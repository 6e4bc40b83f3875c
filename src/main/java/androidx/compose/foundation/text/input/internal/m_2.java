/*
 * Adds the bounds of one visible line, in left, top, right, bottom order, to the cursor anchor
 * info being built.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.inputmethod.CursorAnchorInfo;

public final class m_2 {
    public static void a(CursorAnchorInfo.Builder receiver, float left, float top, float right, float bottom) {
        receiver.addVisibleLineBounds(left, top, right, bottom);
    }
}
