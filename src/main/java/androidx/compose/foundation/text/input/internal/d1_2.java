/*
 * Holds two helpers: one folds a TextStyle's hash into a running hash, the other finishes a vector
 * path with two relative lines and a close.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

public final class d1_2 {
    public static int a(TextStyle textStyle, int previousHash, int nextHash) {
        return (textStyle.hashCode() + previousHash) * nextHash;
    }

    /**
     * Each offset is measured from the end of the previous segment, so (4,0) then (0,4) ends 4,4
     * from the start before close joins the path back to it.
     */
    public static List b(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.lineToRelative(f3, f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }
}
