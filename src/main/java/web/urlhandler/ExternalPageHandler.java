/*
 * Sends the url into the login main route, carrying it in a bundle extra along with the calling
 * fragment's class name.
 */
package web.urlhandler;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.route.login.AppRoutes;
import app.webview5.WebViewHandler;

public final class ExternalPageHandler implements WebViewHandler {

    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) {
        // A fresh bundle per call, so extras never carry over between urls.
        Bundle extra = new Bundle();
        extra.putString("com.torlanix.extra.url", url);
        // Without a fragment, the origin class name is passed as null.
        String fromClassName = fragment != null ? fragment.getClass().getName() : null;

        // 第 5 到第 7 個參數使用預設值
        AppRoutes.INSTANCE.loginMainRoute(
                null,
                fromClassName,
                null,
                extra,
                null,
                null,
                false
        ).navigate(activity, null);
    }
}
