/*
 * Dialog button listener that returns the user to MainActivity from the activity it was built
 * with.
 */
package web.urlhandler;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.MainActivity;

public final class ErrorDialogDismissListener implements DialogInterface.OnClickListener {

    public final FragmentActivity activity;

    public ErrorDialogDismissListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP removes activities stacked above an existing MainActivity so it comes back to
        // the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
