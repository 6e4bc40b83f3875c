package app.sidebar;

import android.content.DialogInterface;

import com.torlanix.navigationpage.NavigationPageFragment;

/**
 * Click handler for a dialog; it has no effect beyond reading NavigationPageFragment.dialogState.
 */
public final class NavigationDialogClickListener implements DialogInterface.OnClickListener{

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only reads the fragment's static value; the result is not used
        int state = NavigationPageFragment.dialogState;
    }

}
