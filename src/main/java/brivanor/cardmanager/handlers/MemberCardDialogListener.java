/*
 * Dialog button listener whose behaviour is fixed by the type given at construction: type 0 leaves
 * the dialog open, and any other type dismisses it.
 */
package brivanor.cardmanager.handlers;

import android.content.DialogInterface;

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity;

import host.DialogHost;

public final class MemberCardDialogListener implements DialogInterface.OnClickListener {
    public final int type;

    public MemberCardDialogListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                {
                    // Reading the marker makes sure the owning class is initialised.
                    int marker = MemberCardManagerActivity.classInitMarker;
                    // Returns without calling dismiss, so this listener leaves the dialog showing.
                    return;
                }
            default:
                {
                    int marker = DialogHost.classInitMarker;
                    dialog.dismiss();
                    return;
                }
        }
    }
}
