package web.urlhandler;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.location.ActivityCloser;
import app.modules.DeepLinkResolver;
import app.modules.ModuleHolder;
import app.webview5.WebViewHandler;
import app.navigation.ActivityAction;

/**
 * Handles a url relayed by the custom link page. After opening the resolved page, the activity is finished when it
 * was started from the relay page and is not the only one in the stack.
 */
public final class CustomLinkRelayHandler implements WebViewHandler {
    /**
     * Must be non-null: isEmpty is called on it directly. When empty, the incoming url is routed
     * instead.
     */
    public String fallbackUrl;
    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws  Exception {
        DeepLinkResolver resolver = ModuleHolder.registry;
        // Without a deep-link registry, no url is handled.
        if (resolver == null) {
            return;
        }
        String routeUrl = fallbackUrl.isEmpty() ? url : fallbackUrl;
        ActivityAction intent = resolver.resolveUrlRoute(routeUrl);
        // An unresolved route does nothing, and the activity is not finished.
        if (intent == null) {
            return;
        }
        intent.navigate(activity);

        String urlCustomLinkRelayPattern = ".*/v2/vipmember/customlinkrelay.*";
        String urlCustomLinkPagePatten = ".*/page/([\\d\\S&&[^/]]+)(/.*|)";
        // The WebView's current url tells whether this page was reached from the relay page; it is
        // lowercased before matching.
        String startUrl = view.getUrl();
        // The activity is kept when it is the only one in the stack, so the app is not left
        // without a screen.
        if (startUrl != null && startUrl.toLowerCase().matches(urlCustomLinkRelayPattern)
                && url.matches(urlCustomLinkPagePatten) && ActivityCloser.INSTANCE.getActivities().size() != 1) {
            activity.finish();
        }
    }
}
