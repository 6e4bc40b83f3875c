/*
 * Passes the url to UrlNavigation and navigates from the given activity; the fragment and web view
 * are unused.
 */
package web.urlhandler;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.navigation2.UrlNavigation;
import app.webview5.WebViewHandler;

public final class ExternalOpenHandler implements WebViewHandler {

    @Override
    public void handleUrl(final FragmentActivity activity, Fragment fragment, WebView view, @NonNull final String url) {
        new UrlNavigation(url).navigate(activity);
    }
}
