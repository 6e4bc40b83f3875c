package helpers;

import android.view.View;

import com.torlanix.activity.NyBaseActionBarActivity;

/**
 * Action of the "update downloaded" snackbar: asks the activity's update manager to install the
 * downloaded update (the app restarts into the new version).
 */
public final class CompleteUpdateListener implements View.OnClickListener {

    public final NyBaseActionBarActivity activity;

    public CompleteUpdateListener(NyBaseActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.appUpdateManager != null) {
            activity.appUpdateManager.completeUpdate();
        }
    }
}
