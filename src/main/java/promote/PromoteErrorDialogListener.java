/*
 * Dialog button listener that finishes the activity hosting the detail fragment, which it reaches
 * through the callback's subscriber. The button index is ignored, so any button closes the screen.
 */
package promote;

import android.content.DialogInterface;

public final class PromoteErrorDialogListener implements DialogInterface.OnClickListener {

    public final PromoteSalePageCallback outerHolder;

    public PromoteErrorDialogListener(PromoteSalePageCallback promoteSalePageCallback) {
        this.outerHolder = promoteSalePageCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PromoteSalePageCallback promoteSalePageCallback = this.outerHolder;
        // getActivity returns null once the fragment is detached, so this relies on the dialog
        // being clicked while the fragment is attached.
        promoteSalePageCallback.presenter.fragment.getActivity().finish();
    }
}
