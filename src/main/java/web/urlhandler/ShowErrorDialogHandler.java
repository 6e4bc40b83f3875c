/*
 * Shows a fixed generic error dialog, ignoring the url, whose OK button sends the user to the main
 * activity in a new task.
 */
package web.urlhandler;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialogs.AlertDialogHelper;
import app.promotion.StringRes2;
import app.webview5.WebViewHandler;

public final class ShowErrorDialogHandler implements WebViewHandler {
    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws Exception {
        // The message comes from a string resource, so nothing in the url reaches the dialog text.
        AlertDialogHelper.showDialog(activity,
                null,
                activity.getString(StringRes2.err_dialog_msg),
                activity.getString(StringRes2.ok),
                new ShowErrorDialogListener(activity),
                null,
                null,
                false);
    }
}
