/*
 * Intercepts URL loads in the web activity's WebView and hands each one to a link handler, passing
 * along the activity the client was built with.
 */
package app.webview4;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlanix.product.productplus.TorlanixWebActivity;
import com.torlanix.utils.AppUtils;

import app.webview5.UrlUtils;
import app.webview5.WebViewHandler;
import web.urlhandler.DefaultLinkHandler;
import web.urlhandler.MainActivityRouteHandler;

final public class TorlanixWebViewClient
extends WebViewClient
{

    final private TorlanixWebActivity activity;

    public TorlanixWebViewClient(final TorlanixWebActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String urlString)
    {
        // Pick the handler by URL kind; the URL counts as handled only if the handler succeeds
        final WebViewHandler viewHandler = UrlUtils.isInternalHost(urlString)
                ? new MainActivityRouteHandler()
                : new DefaultLinkHandler();
        try
        {
            viewHandler.handleUrl(this.activity, null, view, urlString);
            // Returning true tells the WebView not to load the URL itself, because the handler has
            // taken it.
            return true;
        }

        catch (final Exception e)
        {
            e.getMessage();
            AppUtils.initConfig();
            // On any handler exception the app config is reinitialised, and false lets the WebView
            // load the URL normally.
            return false;
        }
    }

}
