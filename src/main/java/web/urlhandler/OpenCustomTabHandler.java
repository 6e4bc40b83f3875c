/*
 * Hands the url to LinkTextClickHandler, which runs against the activity; the fragment and web
 * view go unused.
 */
package web.urlhandler;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.image.LinkTextClickHandler;
import app.webview5.WebViewHandler;

public final class OpenCustomTabHandler implements WebViewHandler {

    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) {
        new LinkTextClickHandler(url).execute(activity);
    }
}
