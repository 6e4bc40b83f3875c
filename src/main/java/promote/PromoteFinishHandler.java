package promote;

import androidx.fragment.app.Fragment;

import com.torlanix.module.promotion.ui.v3.PromoteActivity;

import app.image.Checkable;
import app.promotion.ViewIds;
import backpress.BackPressCallback;

import kotlin.jvm.functions.Function1;

/**
 * Back-press handler for the activity, run with a BackPressCallback argument. It looks up the
 * fragment in the content frame and lets the default back handling run unless that fragment takes
 * the press. It always returns null, so it passes no value back to its caller.
 */
public final class PromoteFinishHandler implements Function1 {
    public final PromoteActivity activity;

    public PromoteFinishHandler(PromoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        BackPressCallback callback = (BackPressCallback) obj;

        PromoteActivity promoteActivity = this.activity;

        // An empty frame gives null, which is not an instance of Checkable, so dispatchBack runs
        // in that case too.
        Fragment mContent = promoteActivity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);

        // The default back handling runs unless the current fragment takes it
        if (!(mContent instanceof Checkable) || !((Checkable) mContent).isAvailable()) {
            callback.dispatchBack();
        }
        return null;
    }
}
