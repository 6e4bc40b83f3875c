/*
 * Error variant of the alert dialog: its builder starts non-cancelable, always ends up with a
 * positive button, and sends the single click listener, settable under three names, to that
 * button. createFragment makes build() show an ErrorDialogFragment, so the fragment is tagged with
 * that class name.
 */
package com.torlanix.base.views.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

/**
 * Error message dialog with a single OK button; {@link Builder#onClickListener} runs when it is
 * pressed.
 */
public class ErrorDialogFragment extends AlertDialogFragment {

    public static class Builder extends AlertDialogFragment.Builder {

        @Nullable
        public DialogInterface.OnClickListener onClickListener;

        public Builder(Context context) {
            super(context);
            // With cancelable false, back and outside taps do not close the dialog; only the
            // button does.
            cancelable = false;
        }

        @Nullable
        public String getErrorMessage() {
            return message;
        }

        public void setErrorMessage(@Nullable String errorMessage) {
            this.message = errorMessage;
        }

        @Nullable
        public DialogInterface.OnClickListener getListener() {
            return onClickListener;
        }

        public void setListener(@Nullable DialogInterface.OnClickListener listener) {
            this.onClickListener = listener;
        }

        @Nullable
        public DialogInterface.OnClickListener getClickListener() {
            return onClickListener;
        }

        public void setClickListener(@Nullable DialogInterface.OnClickListener listener) {
            this.onClickListener = listener;
        }

        @Override
        protected void applyDefaults() {
            // Replaces the base default entirely: the OK label is added even when negative or
            // neutral text is set, and an explicit positive listener wins over onClickListener.
            if (positiveButtonText == null && context != null) {
                positiveButtonText = context.getString(android.R.string.ok);
            }
            if (positiveButtonListener == null) {
                positiveButtonListener = onClickListener;
            }
        }

        @Override
        protected AlertDialogFragment createFragment() {
            return new ErrorDialogFragment();
        }
    }
}
