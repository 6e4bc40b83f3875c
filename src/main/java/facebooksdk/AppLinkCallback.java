/*
 * Receives the Facebook SDK's deferred app-link result and forwards its target Uri to a
 * UriCallback listener.
 */
package facebooksdk;

import android.net.Uri;

import com.facebook.applinks.AppLinkData;

import welcomepage.UriResultCallback;

public final class AppLinkCallback implements AppLinkData.CompletionHandler {

    /**
     * The field is typed UriCallback, so a UriResultCallback must be assignable to it.
     */
    public final UriCallback listener;

    public AppLinkCallback(UriResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {

        Uri uri = null;

        // No link data still calls the listener, passing null.
        if (appLinkData != null) {
            uri = appLinkData.getTargetUri();
        }

        this.listener.onDeepLink(uri);
    }
}
