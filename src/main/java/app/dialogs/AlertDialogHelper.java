/*
 * Builds AlertDialogs through AlertDialog.Builder in several fixed shapes: a custom-view dialog
 * returned unshown, a general title, message and buttons dialog with label fallbacks, OK-only and
 * OK-plus-Home dialogs, custom-label confirm dialogs, and a three-button move-or-delete dialog.
 * Fixed labels are read from StringRes2 resources through the passed Context, and blank checks go
 * through StringUtils.isNullOrBlank. Every method except createDialog shows the dialog itself.
 * Only createDialog and showCancelableDialog return the dialog, so the other methods leave the
 * caller no reference to dismiss it with.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.checkout.RetryCancelListener;

import app.image.StringUtils;

import app.promotion.StringRes2;

/**
 * Static {@link AlertDialog}/{@link AlertDialog.Builder} convenience API.
 */
public final class AlertDialogHelper {

    /**
     * Builds, without showing, an {@link AlertDialog} around a
     * caller-supplied {@link View} body.
     */
    public static AlertDialog createDialog(Context context, View view) {
        // create() builds the dialog without showing it, so the caller must call show() and is
        // responsible for dismissing it.
        return new AlertDialog.Builder(context).setView(view).create();
    }

    /**
     * Title + message + 1–2 button dialog. Blank title or message is left out;
     * a blank button text falls back to OK/Cancel, and a null negative text
     * omits the negative button.
     */
    public static void showDialog(
            Context context, String title, String message,
            String positiveText, DialogInterface.OnClickListener positiveListener,
            String negativeText, DialogInterface.OnClickListener negativeListener,
            boolean cancelable) {
   
             AlertDialog.Builder builder = new AlertDialog.Builder(context);
   
             // A null or blank title skips setTitle entirely, so setTitle is never called with
             // empty text; the message below is handled the same way.
             if (!StringUtils.isNullOrBlank(title)) {
             builder.setTitle(title);
       }
  
           if (!StringUtils.isNullOrBlank(message)) {
              builder.setMessage(message);
        }
        // The positive button is always added, even when no listener is given; for example
        // positiveText "" gets the StringRes2.ok label, while "Retry" is used as given.
        String posLabel = StringUtils.isNullOrBlank(positiveText)
                ? context.getString(StringRes2.ok) 
                : positiveText;
        builder.setPositiveButton(posLabel, positiveListener);
        // Null and blank mean different things here: null drops the negative button entirely,
        // while a blank string keeps the button and labels it from StringRes2.cancel.
        if (negativeText != null) {
            String negLabel = StringUtils.isNullOrBlank(negativeText)
                    ? context.getString(StringRes2.cancel)
                    : negativeText;
            builder.setNegativeButton(negLabel, negativeListener);
        }
        // With cancelable false, back press and outside touch do not close the dialog, so it can
        // only be closed through its buttons.
        builder.setCancelable(cancelable);
        builder.show();
    }

    /** Message-only + OK, non-cancelable. */
    public static void showMessageDialog(
            Context context, String message,
            DialogInterface.OnClickListener okListener) {
        // Not cancelable, so the dialog closes only through its OK button.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(context.getString(StringRes2.ok), okListener)
                .setCancelable(false)
                .show();
    }

    /** Title + message + OK, non-cancelable. */
    public static void showTitledDialog(
            Context context, String title, String message,
            DialogInterface.OnClickListener okListener) {
        // Unlike showDialog, the title and message are passed through without blank checks.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(StringRes2.ok), okListener)
                .setCancelable(false)
                .show();
    }

    /** Custom-text yes/no confirm dialog. */
    public static void showConfirmDialog(
            Context context, String message, boolean cancelable,
            String yes, DialogInterface.OnClickListener positiveListener,
            String no, DialogInterface.OnClickListener negativeListener) {
        // The yes and no labels are used exactly as given, with no OK/Cancel fallback as in
        // showDialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(yes, positiveListener)
                .setNegativeButton(no, negativeListener)
                .show();
    }

    /**
     * Message + single positive button. Returns the shown
     * {@link AlertDialog}.
     */
    public static AlertDialog showCancelableDialog(
            Context context, String message, boolean cancelable,
            String ok, DialogInterface.OnClickListener okListener) {
        // Returning the dialog from show() lets the caller dismiss it later or check whether it is
        // still showing.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(ok, okListener)
                .show();
    }

    /**
     * 3-button move-or-delete dialog.
     *
     * <p>The dialog title is pulled from
     * {@code StringRes2.move_to_fav_and_delete_item_dialog_title}
     * rather than caller-supplied.
     */
    public static void showMoveOrDeleteDialog(
            Context context, String message,
            String move, DialogInterface.OnClickListener moveListener,
            String removeFromFavorite, DialogInterface.OnClickListener favoriteListener,
            String cancel, DialogInterface.OnClickListener cancelListener,
            RetryCancelListener onCancelHandler) {
        // Cancelability keeps the builder default, and setCanceledOnTouchOutside is applied to the
        // shown dialog. Back press or an outside touch therefore cancels it and runs
        // onCancelHandler, while the neutral cancel button calls only cancelListener.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(
                        StringRes2.move_to_fav_and_delete_item_dialog_title))
                .setMessage(message)
                .setPositiveButton(move, moveListener)
                .setNegativeButton(removeFromFavorite, favoriteListener)
                .setNeutralButton(cancel, cancelListener)
                .setOnCancelListener(onCancelHandler)
                .show()
                .setCanceledOnTouchOutside(true);
    }

    /**
     * Home-navigation dialog: OK + Home button, non-cancelable.
     */
    public static void showHomeNavigationDialog(
            Context context, String message,
            DialogInterface.OnClickListener okListener,
            DialogInterface.OnClickListener homeListener) {
        // Not cancelable, so the user has to choose either OK or the home button.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(context.getString(StringRes2.ok), okListener)
                .setNeutralButton(
                        context.getString(StringRes2.shopping_cart_navi_to_home),
                        homeListener)
                .setCancelable(false)
                .show();
    }
}
