/*
 * Routes every link the detail WebView tries to open to the holder's listener, which decides
 * whether the WebView loads it itself.
 */
package app.infomodule.holder;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class DetailWebViewClient extends WebViewClient {
    public final DetailViewHolder owner;

    public DetailWebViewClient(DetailViewHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A true result stops the WebView from loading the URL. False lets it load normally.
        return owner.opener.onUrlClicked(webView, url);
    }
}
