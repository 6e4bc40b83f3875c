/*
 * Routes a web view url: a matching deep link route wins, an add-to-cart url adds its sale page to
 * the cart through a presenter, ref urls open through AppUtils, and anything else opens as a web
 * url.
 */
package web.urlhandler;

import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import addshoppingcart.AddShoppingCartPresenter;
import addshoppingcart.SalePageParams;
import addshoppingcart.SalePageView;
import app.modules.DeepLinkResolver;
import app.modules.ModuleHolder;
import app.tracking.action.AddToCartActivityAction;
import app.ui.AppUtils;
import app.webview5.WebViewHandler;
import com.torlanix.utils.AppNavigator;
import com.torlanix.utils.NotifyMessageParser;
import app.navigation.ActivityAction;

public final class SmartLinkHandler implements WebViewHandler {
    /**
     * Passed to the presenter as its view; set it before an add-to-cart url is handled.
     */
    public SalePageView addToCartSource;
    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url)
        throws Exception  {
        DeepLinkResolver resolver = ModuleHolder.registry;
        // With no resolver registered, the url is dropped, including add-to-cart urls.
        if(resolver == null) {
            return;
        }

        ActivityAction intent = resolver.resolveUrlRoute(url);
        if(intent != null) {
            intent.navigate(activity);
            return;
        }

        // Substring match, so the marker anywhere in the url, path or query, picks this branch.
        if (url.contains("ActivityAddToCart")) {
            final Uri uri = Uri.parse(url);
            // salePageId is required and numeric: "...ActivityAddToCart?salePageId=123" gives 123,
            // while a missing or non-numeric value throws NumberFormatException out of handleUrl.
            final Integer salePageId = Integer.valueOf(uri.getQueryParameter("salePageId"));
            AddShoppingCartPresenter presenter = new AddShoppingCartPresenter(
                new AddToCartActivityAction(),
                addToCartSource,
                new SalePageParams()
            );
            presenter.setSalePageId(salePageId);
            presenter.addToCart();

        } else if (NotifyMessageParser.isRefUrl(url)) {
            AppUtils.openUrl(activity, url);
        } else {
            AppNavigator.openWebUrl(activity, url, false);
        }
    }
}
