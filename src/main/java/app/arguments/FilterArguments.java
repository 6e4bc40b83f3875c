/*
 * Holds a public, reassignable Bundle with no initializer, so callers must assign it before
 * reading it.
 */
package app.arguments;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class FilterArguments {
    @NonNull public Bundle arguments;
}
