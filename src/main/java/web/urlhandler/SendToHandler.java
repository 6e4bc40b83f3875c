/*
 * Launches an ACTION_SENDTO intent for the url, such as a mailto: or sms: address.
 */
package web.urlhandler;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.webview5.WebViewHandler;

public final class SendToHandler implements WebViewHandler {

    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull final String url) {
        Uri uri = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_SENDTO, uri);
        // Throws ActivityNotFoundException when no installed app handles the url's scheme.
        activity.startActivity(i);
    }
}
