/*
 * Handles a url from a web view by first trying the app's deep link routes and, when none match,
 * opening it either through the ref-url path or as a web page.
 */
package web.urlhandler;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.modules.DeepLinkResolver;
import app.modules.ModuleHolder;
import app.ui.AppUtils;
import app.webview5.WebViewHandler;
import com.torlanix.utils.AppNavigator;
import com.torlanix.utils.NotifyMessageParser;
import app.navigation.ActivityAction;

public final class DefaultLinkHandler implements WebViewHandler {

    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull final String url) throws Exception {
        DeepLinkResolver resolver = ModuleHolder.registry;
        // With no resolver registered, the url is dropped silently.
        if (resolver == null) {
            return;
        }
        ActivityAction intent = resolver.resolveUrlRoute(url);
        if (intent != null) {
            intent.navigate(activity);

            // Returning here keeps a routed url from also being opened as a web page.
            return;
        }

        // Urls that NotifyMessageParser marks as ref urls go to AppUtils.openUrl instead.
        if (NotifyMessageParser.isRefUrl(url)) {
            AppUtils.openUrl(activity, url);
        } else {
            AppNavigator.openWebUrl(activity, url, false);
        }
    }
}
