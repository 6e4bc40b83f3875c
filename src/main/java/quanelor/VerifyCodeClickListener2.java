package quanelor;

import android.content.DialogInterface;

import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment;

public final class VerifyCodeClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Both the dialog and the button index are ignored, so every button behaves the same.
     */
    public final void onClick(DialogInterface dialog, int which) {
        // Only reads the fragment's static field; the value is not used.
        Object n = VerifyCodeFragment.Companion;
    }
}
