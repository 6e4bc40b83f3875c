/*
 * Shows a toast with the localized data-error text followed by the message in parentheses, so
 * "timeout" becomes "<text>(timeout)".
 */
package app.image;

import android.content.Context;

import androidx.annotation.Nullable;

import app.promotion.StringRes2;

public final class DataErrorToaster {

    public static void showDataError(@Nullable Context context, String message) {
        // Without a context no string can be resolved, so nothing is shown.
        if (context == null) return;
        ToastHelper.show(context,
                context.getString(StringRes2.data_error) + "(" + message + ")");
    }
}
