/*
 * Shows product HTML in a web view that is set up once per holder, and swaps in a blur image while
 * the adult filter is on. The constructor makes the web view fit the row and stay out of focus
 * handling. Each bind then either hides the web view or loads the item's HTML into it.
 */
package app.product.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import adapter.BaseViewHolder;

import app.location.AdultCensorSettings;
import app.salepage3.ElevationHelper;
import app.wallet.ui.IdResources;
import app.startup3.WebViewConfigurer;
import com.torlanix.product.productplus.viewholders.ProductWebView;
import product.preview.ProductWebItem;

public final class ProductWebViewHolder extends BaseViewHolder<ProductWebItem> {

    public final ProductWebView webView;
    public final ImageView blurImageView;

    public ProductWebViewHolder(View itemView) {
        super(itemView);
        ElevationHelper.applyLowElevation(itemView);

        webView = itemView.findViewById(IdResources.viewholder_product_webview);
        blurImageView = itemView.findViewById(IdResources.viewholder_product_blur_iv);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        // Cached resources are used whenever present, even stale ones, and the network is used
        // only on a cache miss.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Keep the web view from taking focus away from the list
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onRequestFocus(WebView view) {
            }
        });
        webView.setFocusable(false);
        // Overview mode together with a wide viewport lays the page out at its own width and
        // scales it to fit the view.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Runs after the settings above, so any setting it changes overrides theirs.
        WebViewConfigurer.configureWebView(webView);
    }

    @Override
    public void bind3(ProductWebItem item) {
        // While the adult filter is on, the blur image replaces the web view and no content is
        // loaded.
        if (AdultCensorSettings.instance.isFilterActive()) {
            blurImageView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            blurImageView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // With a null base URL, relative links in the HTML have no page to resolve against.
            webView.loadDataWithBaseURL(null, item.html, "text/html", "UTF-8", null);
        }
    }
}
