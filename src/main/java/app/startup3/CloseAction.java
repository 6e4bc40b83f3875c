package app.startup3;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK handler of the rooted-device dialog: closes the page without ending the process (unlike
 * ExitOnClickListener). The index tells the dialogs that share this handler apart.
 */
public final class CloseAction implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int index;

    public CloseAction(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
