/*
 * Dialog button listener with a kind code. Every kind ends by dismissing the dialog, whichever
 * button was pressed, so the code only selects between two branches that both close it.
 */
package app.login.password;

import android.content.DialogInterface;

import com.torlanix.views.NyBottomNavigationView;

public final class NavigationDismissListener implements DialogInterface.OnClickListener
{
    public final int kind;

    public NavigationDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int button) {
        switch (kind)
        {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                int parametersVersion = NyBottomNavigationView.parametersVersion;
                dialogInterface.dismiss();
                return;
        }
    }
}
