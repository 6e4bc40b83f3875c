/*
 * Opens the url in LINE when the installed LINE app meets the configured minimum version, and
 * otherwise shows a dialog offering to install it from the store or go to the shopping cart. The
 * installed version comes from the package manager and is checked against the third-party app info
 * held by ConfigManager. Both the open path and the install button restart the main activity in a
 * new task before launching their external intent.
 */
package web.urlhandler;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.config2.ThirdPartyApp;
import app.promotion.StringRes2;
import app.webview5.WebViewHandler;
import com.torlanix.base.config.ConfigManager;
import com.torlanix.utils.AppNavigator;

public final class LineInstallHandler implements WebViewHandler {

    @Override
    public void handleUrl(final FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws Exception {
        // A missing LINE package raises NameNotFoundException, caught below and treated like an
        // outdated version.
        try {
            PackageManager pm = activity.getPackageManager();
            int versionCode = pm.getPackageInfo(ConfigManager
                    .INSTANCE
                    .findThirdPartyAppInfo(ThirdPartyApp.Line)
                    .getPackageName(), 0)
                    .versionCode;

            // A version equal to the minimum counts as supported: with a minimum of 100 and an
            // installed 100, the url opens.
            if (ConfigManager.INSTANCE.findThirdPartyAppInfo(ThirdPartyApp.Line).getMinSupportVersion() <= versionCode) {
                // The main activity is relaunched in a new task before the url is handed to LINE
                // through ACTION_VIEW.
                AppNavigator.startMainActivityNewTask(activity);
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(i);
            } else {
                showInstallDialog(activity);
            }
        } catch (PackageManager.NameNotFoundException e) {
            showInstallDialog(activity);
        }
    }

    /**
     * Non-cancelable dialog, so back presses and outside taps cannot dismiss it; the user must
     * pick install or cancel.
     */
    public void showInstallDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
            .setTitle(activity.getString(StringRes2.web_flow_line_no_install_title))
            .setMessage(activity.getString(StringRes2.web_flow_line_no_install_msg))
            .setCancelable(false)
            .setPositiveButton(activity.getString(StringRes2.web_flow_line_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        final String url = "market://details?id=" + ConfigManager.INSTANCE
                                .findThirdPartyAppInfo(ThirdPartyApp.Line)
                                .getPackageName();
                        AppNavigator.startMainActivityNewTask(activity);
                        Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(openIntent);
                    }
                })
            .setNegativeButton(activity.getString(StringRes2.web_flow_line_cancel),
                    new LineCancelListener(activity))
            .show();
    }
}
