package com.torlanix.module.promotion.ui.v2;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

/**
 * Closes the promotion page when the button of the basket's error dialog is pressed (the basket
 * cannot be calculated for this promotion any more).
 */
public final class PromoteDetailDialogListener implements DialogInterface.OnClickListener {
    public final PromoteDetailFragment.BasketItemClickListener itemClickHandler;

    public PromoteDetailDialogListener(PromoteDetailFragment.BasketItemClickListener itemClickHandler) {
        this.itemClickHandler = itemClickHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The page may have gone while the dialog was shown; then there is nothing to close.
        FragmentActivity activity = itemClickHandler.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
