/*
 * Handler that accepts any url and performs no action, so the url is swallowed.
 */
package web.urlhandler;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.webview5.WebViewHandler;

public final class NoOpHandler implements WebViewHandler {

    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) {
        // do nothing
    }
}
