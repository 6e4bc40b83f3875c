package app.holder;

/**
 * Holds a context holder and a color state list side by side; both fields are public and may be
 * null.
 */
public final class AppHolder {

    public ContextHolder holder;

    public AppColorStateList state;

}
