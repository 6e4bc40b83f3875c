/*
 * Returns true for every URL load request, so the WebView never navigates away from its page.
 */
package app.shoppingcart;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class NoNavigationWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
