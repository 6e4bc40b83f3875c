package actionbar;

import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * Keeps the view an activity has added as a separate window panel (badge or snackbar) so it can be
 * removed again before the activity window goes away.
 */
public class WindowBadgeHelper {

    /**
     * The view currently added to the window manager, or null when none is shown.
     */
    @Nullable
    public View anchorView;

    /**
     * Removes the shown view from the window manager, if one is attached, and forgets it.
     */
    public void detach(WindowManager windowManager) {
        View view = anchorView;
        anchorView = null;
        if (view != null) {
            try {
                windowManager.removeViewImmediate(view);
            } catch (IllegalArgumentException ignored) {
                // The view was already removed from this window manager.
            }
        }
    }
}
