/*
 * Sets the activity window's screen brightness by changing its layout attributes and applying them
 * again.
 */
package app.location;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Sets the window-level screen brightness of the activity.
 */
public final class BrightnessController {
    public final Activity activity;

    public BrightnessController(Activity activity) {
        this.activity = activity;
    }

    /**
     * The change only takes effect once setAttributes is called. Values run from 0 to 1, and a
     * negative value means the system brightness preference is used.
     */
    public final void setScreenBrightness(float value) {
        android.view.WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.screenBrightness = value;
        activity.getWindow().setAttributes(layoutParams);
    }
}
