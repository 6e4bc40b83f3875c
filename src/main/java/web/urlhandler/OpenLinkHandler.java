/*
 * Forwards the url to AppUtils.openUrl with the activity as context, leaving the fragment and web
 * view unused.
 */
package web.urlhandler;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.AppUtils;
import app.webview5.WebViewHandler;

public final class OpenLinkHandler implements WebViewHandler {
    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws
            Exception {
        AppUtils.openUrl(activity, url);
    }
}
