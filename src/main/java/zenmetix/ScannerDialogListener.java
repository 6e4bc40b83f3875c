/*
 * Dialog button handler that branches on the dialogType given at construction. Type 0 does
 * nothing, and neither branch calls into the dialog, so clicking leaves it as it is.
 */
package zenmetix;

import android.content.DialogInterface;

import com.torlanix.scan.BarcodeScannerActivity;

public final class ScannerDialogListener implements DialogInterface.OnClickListener {

    public final int dialogType;

    public ScannerDialogListener(int dialogType) {
        this.dialogType = dialogType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (dialogType) {
            case 0:
                break;
            default:
                int requestCode = BarcodeScannerActivity.defaultValue;
                break;
        }
    }
}
