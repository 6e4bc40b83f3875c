/*
 * Opens a LINE add-friend link built from the path of a preset uri rather than from the url
 * argument.
 */
package web.urlhandler;

import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.navigation2.UrlNavigation;
import app.webview5.WebViewHandler;

/**
 * 開啟 LINE 的加入好友連結
 */
public final class LineAddFriendHandler implements WebViewHandler {

    /**
     * Must be set before handleUrl runs; only its path is read.
     */
    public Uri uri;

    @Override
    public void handleUrl(final FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws Exception {
        final String lineAddFriendUrl = "https://line.me/R/ti" + uri.getPath();
        new UrlNavigation(lineAddFriendUrl).navigate(activity);
    }
}
