package app.cms.data;

import androidx.annotation.Nullable;

/**
 * Implementations expose an optional display label, a payload of type T and an int type tag.
 */
public interface DataItem<T> {
    @Nullable
    String getLabel();

    T getData();

    int getType();
}
