package app.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ArrayFinder {
    @Nullable
    public static <T> T findIgnoreCase(@Nullable String string, @NonNull T[] arr) {
        if (string != null) {
            for (T el : arr) {
                // This uses the default locale, so some locales can change the comparison.
                String elString = el.toString().toLowerCase();
                if (elString.equals(string.toLowerCase())) {
                    return el;
                }
            }
        }
        return null;
    }
}
