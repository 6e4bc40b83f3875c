/*
 * Wraps a Bundle that is never null: the constructor swaps a null argument for a new empty Bundle,
 * and the nested Builder starts with its own empty Bundle.
 */
package app.arguments;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class OrderArguments {
    public OrderArguments(Bundle arguments) {
        if (arguments == null) {
            this.arguments = new Bundle();
        } else {
            this.arguments = arguments;
        }
    }

    public static final class Builder {
        @NonNull public final Bundle arguments = new Bundle();
    }

    @NonNull public final Bundle arguments;
}
