/*
 * Sorting goes through compare, which invokes the stored function on each pair of elements.
 */
package selmenix;

import com.stripe.android.customersheet.x_2$d$b;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * Adapts a two-argument Kotlin comparison function to a {@link Comparator}.
 */
public final class FunctionComparator implements Comparator {
    public final Function2 function;

    public FunctionComparator(x_2$d$b function) {
        this.function = function;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The function must return a Number, or this throws ClassCastException. The value is
        // truncated to int, so 2.7 gives 2.
        return ((Number) this.function.invoke(obj, obj2)).intValue();
    }
}
