/*
 * Builds and shows a message dialog in two stages: the Builder gathers texts, listeners and the
 * cancelable flag, then build() copies the texts into the fragment's arguments and hands the
 * listeners to its fields, and onCreateDialog later turns both into an AlertDialog. Subclass
 * builders change the defaults through applyDefaults and the fragment type through createFragment,
 * which build() calls in that order. The dialog appears only if the context is a FragmentActivity
 * that is not finishing and whose fragment manager has not yet saved its state.
 */
package com.torlanix.base.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Message dialog shown as a DialogFragment, built with {@link Builder}. Title and message are kept
 * in the arguments, so a recreated dialog shows the same text; the button listeners live only as
 * long as the process, and after a recreation the buttons just close the dialog.
 */
public class AlertDialogFragment extends DialogFragment {

    /**
     * Keys that build() writes the texts under and onCreateDialog reads; a key stored with null
     * leaves that element out of the dialog.
     */
    private static final String ARG_TITLE = "com.torlanix.alert.dialog.title";
    private static final String ARG_MESSAGE = "com.torlanix.alert.dialog.message";
    private static final String ARG_POSITIVE = "com.torlanix.alert.dialog.positive";
    private static final String ARG_NEGATIVE = "com.torlanix.alert.dialog.negative";
    private static final String ARG_NEUTRAL = "com.torlanix.alert.dialog.neutral";

    /**
     * Filled in by Builder.build after construction and not saved with the fragment's state, so
     * they are null once the system recreates the fragment.
     */
    @Nullable
    private DialogInterface.OnClickListener positiveListener;
    @Nullable
    private DialogInterface.OnClickListener negativeListener;
    @Nullable
    private DialogInterface.OnClickListener neutralListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // An empty bundle makes every lookup below return null, giving a dialog with no title,
        // message or button.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        String title = args.getString(ARG_TITLE);
        // TextUtils.isEmpty skips both null and empty text, so an empty title adds no title area.
        if (!TextUtils.isEmpty(title)) {
            dialogBuilder.setTitle(title);
        }
        String message = args.getString(ARG_MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            dialogBuilder.setMessage(message);
        }
        String positive = args.getString(ARG_POSITIVE);
        // Buttons are tested only for null, so an empty label still adds a button.
        if (positive != null) {
            dialogBuilder.setPositiveButton(positive, positiveListener);
        }
        String negative = args.getString(ARG_NEGATIVE);
        if (negative != null) {
            dialogBuilder.setNegativeButton(negative, negativeListener);
        }
        String neutral = args.getString(ARG_NEUTRAL);
        if (neutral != null) {
            dialogBuilder.setNeutralButton(neutral, neutralListener);
        }
        AlertDialog dialog = dialogBuilder.create();
        // Outside taps close the dialog only when the fragment is cancelable, a flag build()
        // copies from the builder; error dialogs start with it false.
        dialog.setCanceledOnTouchOutside(isCancelable());
        return dialog;
    }

    /**
     * Collects the dialog's texts and button listeners; {@link #show()} (or {@link #build()})
     * shows it on the activity given. A null activity, or one that is not a FragmentActivity,
     * shows nothing.
     */
    public static class Builder {

        /**
         * The activity the dialog is shown on (may be null when the caller had none).
         */
        public final Context context;

        @Nullable
        public String title;

        @Nullable
        public String message;

        /**
         * True unless changed; ErrorDialogFragment.Builder sets it false in its constructor.
         */
        public boolean cancelable = true;

        @Nullable
        public String positiveButtonText;

        @Nullable
        public DialogInterface.OnClickListener positiveButtonListener;

        @Nullable
        public String negativeButtonText;

        @Nullable
        public DialogInterface.OnClickListener negativeButtonListener;

        @Nullable
        public String neutralButtonText;

        @Nullable
        public DialogInterface.OnClickListener neutralButtonListener;

        /**
         * The context is only stored here; it supplies resource strings and, in build(), must be a
         * FragmentActivity for anything to show.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        /**
         * Resolved at once; with a null context the title becomes null and is left out.
         */
        public Builder setTitle(@StringRes int titleRes) {
            this.title = getString(titleRes);
            return this;
        }

        public Builder setMessage(@Nullable String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int messageRes) {
            this.message = getString(messageRes);
            return this;
        }

        public Builder setPositiveButton(@Nullable String text, @Nullable DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonListener = listener;
            return this;
        }

        /**
         * With a null context the text resolves to null and the button is dropped, whatever
         * listener is given.
         */
        public Builder setPositiveButton(@StringRes int textRes, @Nullable DialogInterface.OnClickListener listener) {
            return setPositiveButton(getString(textRes), listener);
        }

        public Builder setNegativeButton(@Nullable String text, @Nullable DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int textRes, @Nullable DialogInterface.OnClickListener listener) {
            return setNegativeButton(getString(textRes), listener);
        }

        /**
         * The neutral button has no resource overload; QuestionDialogFragment.Builder adds
         * separate getters and setters for it.
         */
        public Builder setNeutralButton(@Nullable String text, @Nullable DialogInterface.OnClickListener listener) {
            this.neutralButtonText = text;
            this.neutralButtonListener = listener;
            return this;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        /* Other names the callers use for the positive and negative buttons. */

        @Nullable
        public String getPositiveText() {
            return positiveButtonText;
        }

        /**
         * These set the text or the listener alone, unlike setPositiveButton and
         * setNegativeButton, which set both, and they return void, so they cannot be chained.
         */
        public void setPositiveText(@Nullable String text) {
            this.positiveButtonText = text;
        }

        @Nullable
        public DialogInterface.OnClickListener getPositiveListener() {
            return positiveButtonListener;
        }

        public void setPositiveListener(@Nullable DialogInterface.OnClickListener listener) {
            this.positiveButtonListener = listener;
        }

        @Nullable
        public String getNegativeText() {
            return negativeButtonText;
        }

        public void setNegativeText(@Nullable String text) {
            this.negativeButtonText = text;
        }

        @Nullable
        public DialogInterface.OnClickListener getNegativeListener() {
            return negativeButtonListener;
        }

        public void setNegativeListener(@Nullable DialogInterface.OnClickListener listener) {
            this.negativeButtonListener = listener;
        }

        /**
         * A dialog with no button at all still gets an OK button that closes it.
         */
        protected void applyDefaults() {
            // The default label is the platform's android.R.string.ok in the device language; a
            // negative or neutral button alone is enough to suppress it.
            if (positiveButtonText == null && negativeButtonText == null && neutralButtonText == null
                    && context != null) {
                positiveButtonText = context.getString(android.R.string.ok);
            }
        }

        /**
         * Hook called once per build(); subclass builders return their own fragment type, whose
         * simple class name also becomes the fragment's tag.
         */
        protected AlertDialogFragment createFragment() {
            return new AlertDialogFragment();
        }

        /**
         * Creates the dialog fragment and shows it; returns null when there is no activity to show
         * it on.
         */
        @Nullable
        public AlertDialogFragment build() {
            // instanceof is false for null, so a null context returns here as well.
            if (!(context instanceof FragmentActivity)) {
                return null;
            }
            FragmentActivity activity = (FragmentActivity) context;
            // Returning before applyDefaults leaves the builder unchanged when the activity is
            // finishing.
            if (activity.isFinishing()) {
                return null;
            }
            // Defaults are applied before the texts are copied, so a default label reaches the
            // arguments.
            applyDefaults();
            AlertDialogFragment fragment = createFragment();
            Bundle args = new Bundle();
            args.putString(ARG_TITLE, title);
            args.putString(ARG_MESSAGE, message);
            args.putString(ARG_POSITIVE, positiveButtonText);
            args.putString(ARG_NEGATIVE, negativeButtonText);
            args.putString(ARG_NEUTRAL, neutralButtonText);
            fragment.setArguments(args);
            // Listeners go across as object references, since a Bundle cannot hold them.
            fragment.positiveListener = positiveButtonListener;
            fragment.negativeListener = negativeButtonListener;
            fragment.neutralListener = neutralButtonListener;
            // Sets the DialogFragment flag that onCreateDialog reads back through isCancelable().
            fragment.setCancelable(cancelable);
            FragmentManager manager = activity.getSupportFragmentManager();
            // Committing a show after the state is saved would throw, so null is returned here;
            // the defaults already written into the builder stay.
            if (manager.isStateSaved()) {
                return null;
            }
            // For example, an error dialog is added under the tag "ErrorDialogFragment".
            fragment.show(manager, fragment.getClass().getSimpleName());
            return fragment;
        }

        @Nullable
        public AlertDialogFragment show() {
            // Same result as build(), including null when nothing was shown.
            return build();
        }

        @Nullable
        private String getString(@StringRes int resId) {
            // A null context yields null text, which leaves the matching title, message or button
            // out of the dialog.
            return context == null ? null : context.getString(resId);
        }
    }
}
