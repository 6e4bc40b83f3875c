/*
 * Shows a modal confirm dialog built from optional parts.
 */
package com.torlanix.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.image.StringUtils;
import app.promotion.StringRes2;

public final class DialogUtils {

    public static void showConfirmDialog(Context context, DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative, String title, String message, String okText, String cancelText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or blank title or message is left out instead of being shown empty.
        if(!StringUtils.isNullOrBlank(title)) {
            builder.setTitle(title);
        }
        if(!StringUtils.isNullOrBlank(message)) {
            builder.setMessage(message);
        }
        // Blank labels fall back to the ok and cancel string resources; the negative button
        // appears only when a listener for it is given.
        String ok = StringUtils.isNullOrBlank(okText) ? context.getString(StringRes2.ok) : okText;
        builder.setPositiveButton(ok, onPositive);
        if (onNegative != null) {
            String cancel = StringUtils.isNullOrBlank(cancelText) ? context.getString(StringRes2.cancel) : cancelText;
            builder.setNegativeButton(cancel, onNegative);
        }
        // Back and outside taps cannot close the dialog, so one of its buttons must be pressed.
        builder.setCancelable(false);
        builder.show();
    }
}
