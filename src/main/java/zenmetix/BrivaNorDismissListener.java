/*
 * Dialog button handler that dismisses the dialog whichever button was pressed.
 */
package zenmetix;

import android.content.DialogInterface;

import com.torlanix.brivanor.v3.BrivaNorFragmentV3;

public final class BrivaNorDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int requestCode = BrivaNorFragmentV3.CONSTANT_ZERO;
        dialog.dismiss();
    }
}
