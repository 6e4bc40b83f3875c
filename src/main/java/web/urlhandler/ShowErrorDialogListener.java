/*
 * Dialog button listener that restarts the main activity in a new task from the stored activity.
 */
package web.urlhandler;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.utils.AppNavigator;

public final class ShowErrorDialogListener implements DialogInterface.OnClickListener {

    public final FragmentActivity activity;

    public ShowErrorDialogListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppNavigator.startMainActivityNewTask(activity);
    }
}
