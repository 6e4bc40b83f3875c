package app.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public final class ArrayFinder {
    @Nullable
    public static <T> T findIgnoreCase(@Nullable String string, @NonNull T[] arr) {
        if (string != null) {
            for (T el : arr) {
                // This uses the root locale, so the device locale cannot change the comparison.
                String elString = el.toString().toLowerCase(Locale.ROOT);
                if (elString.equals(string.toLowerCase(Locale.ROOT))) {
                    return el;
                }
            }
        }
        return null;
    }
}
