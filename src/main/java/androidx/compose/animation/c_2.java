/*
 * Measures the child under the given constraints, appends the resulting placeable to the caller's
 * list, and returns contentOffset plus index, so 10 and 2 give 12.
 */
package androidx.compose.animation;

import androidx.compose.ui.layout.Measurable;

import java.util.ArrayList;

public final class c_2 {
    public static int a(Measurable measurable, long constraints, ArrayList measuredWraps, int contentOffset, int index) {
        measuredWraps.add(measurable.measure_BRTryo0(constraints));
        return contentOffset + index;
    }
}
