/*
 * Builder for a choice dialog that adds getter and setter names for the neutral button and makes
 * build() show a QuestionDialogFragment; defaults, including the OK button for a builder with no
 * buttons, come unchanged from the base builder.
 */
package com.torlanix.base.views.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

/**
 * Dialog asking the user to choose: positive, negative and optional neutral ("learn more")
 * buttons.
 */
public class QuestionDialogFragment extends AlertDialogFragment {

    public static class Builder extends AlertDialogFragment.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Nullable
        public String getNeutralText() {
            return neutralButtonText;
        }

        public void setNeutralText(@Nullable String text) {
            this.neutralButtonText = text;
        }

        @Nullable
        public DialogInterface.OnClickListener getNeutralListener() {
            return neutralButtonListener;
        }

        /**
         * Sets only the listener; with no neutral text the button is left out and this listener
         * goes unused.
         */
        public void setNeutralListener(@Nullable DialogInterface.OnClickListener listener) {
            this.neutralButtonListener = listener;
        }

        @Override
        protected AlertDialogFragment createFragment() {
            return new QuestionDialogFragment();
        }
    }
}
