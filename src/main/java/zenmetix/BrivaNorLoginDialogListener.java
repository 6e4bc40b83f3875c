/*
 * Dialog button handler that dismisses the dialog for either mode chosen at construction.
 */
package zenmetix;

import android.content.DialogInterface;

import com.torlanix.brivanor.v3.BrivaNorFragmentV3;

public final class BrivaNorLoginDialogListener implements DialogInterface.OnClickListener {

    public final int mode;

    public BrivaNorLoginDialogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Mode 0 checks for a null dialog before dismissing. Any other mode falls into case 1,
        // which calls dismiss without that check.
        switch (mode) {
            case 0:
                int requestCode = BrivaNorFragmentV3.CONSTANT_ZERO;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
            case 1:
                int requestCode2 = BrivaNorFragmentV3.CONSTANT_ZERO;
                dialog.dismiss();
                break;
        }
    }
}
