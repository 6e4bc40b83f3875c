/*
 * Responds to a handled web view URL by showing a confirm dialog with an error message and an OK
 * label; the URL, fragment and web view are not used. Confirming builds a route to a web content
 * page carrying order-list arguments and navigates there from the same activity.
 */
package app.pelmeto;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.router.args.MyTradesOrderArgs;
import com.torlanix.base.router.args.WebActivityArgs;
import com.torlanix.nineyirouter.RouteMeta;
import com.torlanix.utils.DialogUtils;

import app.routing.RouteMetaFactory;
import app.shoppingcart2.StringResourceIds;
import app.promotion.StringRes2;
import app.webview5.WebViewHandler;
import router.RouteMetaExtensionsKtKt;

public final class MolpayErrorHandler implements WebViewHandler {
    @Override
    public final void handleUrl(final FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws Exception {
        String message = activity.getString(StringResourceIds.molpay_fail_error_message);
        DialogUtils.showConfirmDialog(activity, (dialogInterface, i) -> {
            RouteMeta nextPageRoute = RouteMetaFactory.webViewContentActivityRoute(new WebActivityArgs(new MyTradesOrderArgs().toBundle()));
            // Applied to the route before navigate is called, so the navigation uses the adjusted
            // route.
            RouteMetaExtensionsKtKt.applyStartWithMain(nextPageRoute);
            nextPageRoute.navigate(activity, null);
        }, null, null, message, activity.getString(StringRes2.ok), null);
    }
}
