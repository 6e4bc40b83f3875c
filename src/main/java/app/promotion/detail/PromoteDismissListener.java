/*
 * Closes the dialog on any button tap after reading a static value of the promotion detail
 * fragment.
 */
package app.promotion.detail;

import android.content.DialogInterface;

import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment;

public final class PromoteDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int i = PromoteDetailFragment.initialValue;
        dialog.dismiss();
    }
}
