package app.cyletix;

import android.content.DialogInterface;

import com.torlanix.module.shoppingcart.ui.daldenex.cyletix.CyleTixFragment;

/**
 * The dialog and the which argument are never consulted.
 */
public final class DismissAction implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only reads the fragment's static field; the click does nothing else
        int parameter = CyleTixFragment.stabilityParameter;
    }
}
