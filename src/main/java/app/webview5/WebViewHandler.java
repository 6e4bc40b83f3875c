/*
 * Declares one method that receives a URL with its activity, fragment and WebView, and may throw
 * any exception.
 */
package app.webview5;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public interface WebViewHandler {
  void handleUrl(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String url) throws Exception;
}
