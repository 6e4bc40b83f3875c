package app.holder;

import android.content.res.ColorStateList;

/**
 * Holds a context holder and a color state list side by side; both fields are public and may be
 * null.
 */
public final class AppHolder {

    public ContextHolder holder;

    public ColorStateList state;

    /** The view (or fragment) the held context belongs to; may be null. */
    public Object view;

}
