/*
 * Dialog button listener that finishes the detail fragment's host activity whatever button was
 * pressed. It holds the fragment directly rather than going through a subscriber.
 */
package promote;

import android.content.DialogInterface;

import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

public final class PromoteFinishDialogListener implements DialogInterface.OnClickListener {
    public final PromoteDetailFragment fragment;

    public PromoteFinishDialogListener(PromoteDetailFragment promoteDetailFragment) {
        this.fragment = promoteDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PromoteDetailFragment promoteDetailFragment = this.fragment;
        promoteDetailFragment.getActivity().finish();
    }
}
