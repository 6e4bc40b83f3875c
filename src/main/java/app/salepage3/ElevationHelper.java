package app.salepage3;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ElevationHelper {

    /**
     * set view to a low level elevation
     */
    public static void applyLowElevation(View view) {
        // The value is in pixels, not dp, so its visual height varies with screen density.
        ViewCompat.setElevation(view, 1f);
    }
}
