/*
 * Shares preset text through a LINE message url, ignoring the url argument.
 */
package web.urlhandler;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.navigation2.UrlNavigation;
import app.webview5.WebViewHandler;
import com.torlanix.web.WebViewWithControlsFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class LineShareHandler implements WebViewHandler {

    /**
     * Must be set before handleUrl runs; its shareText becomes the message.
     */
    public WebViewWithControlsFragment.LineShareData controlsArgs;
    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) {
        String text = controlsArgs.shareText;

        try {
            // Form encoding turns spaces into '+', so "hi there" becomes "hi+there".
            text = URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch does not run in practice; if it did, text
            // would stay unencoded.
            e.toString();
        }

        final String lineUrl = "https://line.naver.jp/R/msg/text/?" + text;
        new UrlNavigation(lineUrl).navigate(activity);
    }
}
