/*
 * Holds two helpers: one builds a row measure policy from an arrangement's start and then opens a
 * replaceable group, the other joins a string with a suffix.
 */
package androidx.compose.runtime;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class d_2 {
    /**
     * The policy is computed before keyGroup starts, so its composition belongs to the enclosing
     * group; the caller must end the group opened here.
     */
    public static MeasurePolicy a(Arrangement receiver, Alignment.Vertical alignment, Composer composer, int fallbackKey, int keyGroup) {
        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(receiver.getStart(), alignment, composer, fallbackKey);
        composer.startReplaceableGroup(keyGroup);
        return rowMeasurePolicy;
    }

    /**
     * The suffix is appended in its string form, so a null suffix adds the text "null".
     */
    public static String b(String keyToJoin, Object suffix) {
        return new StringBuilder(keyToJoin).append(suffix).toString().toString();
    }
}
