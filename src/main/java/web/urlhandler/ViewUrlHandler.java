/*
 * Opens the url through a plain ACTION_VIEW intent from the activity, with no extra flags.
 */
package web.urlhandler;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.webview5.WebViewHandler;

/**
 * 使用 Intent VIEW 開啟連結
 */
public final class ViewUrlHandler implements WebViewHandler {
    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) {
        // Throws ActivityNotFoundException if nothing installed can view the url.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }
}
