package app.shopmain;

import com.google.android.material.snackbar.Snackbar;

/**
 * Pairs a snackbar with whether it was dismissed.
 */
public final class SnackbarResult {

    public final Snackbar snackbar;
    public final boolean dismissed;

    public SnackbarResult(Snackbar snackbar, boolean dismissed) {
        this.snackbar = snackbar;
        this.dismissed = dismissed;
    }

    /** The snackbar, so Kotlin callers can destructure the result. */
    public Snackbar component1() {
        return snackbar;
    }

    /** The second flag, so Kotlin callers can destructure the result. */
    public boolean component2() {
        return dismissed;
    }
}
