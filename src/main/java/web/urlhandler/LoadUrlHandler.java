/*
 * Loads a preset url into the given web view in place of the url it was called with.
 */
package web.urlhandler;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.webview5.WebViewHandler;

public final class LoadUrlHandler implements WebViewHandler {
    /**
     * Target loaded by handleUrl; must be set before it runs.
     */
    public String url;

    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) {
        view.loadUrl(this.url);
    }
}
