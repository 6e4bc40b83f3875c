/*
 * Brings the user back to MainActivity whatever arrives, ignoring the url, fragment and web view.
 */
package web.urlhandler;

import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.webview5.WebViewHandler;
import com.torlanix.MainActivity;

public final class OpenMainHandler implements WebViewHandler {
    @Override
    public void handleUrl(final FragmentActivity activity, Fragment fragment, WebView view, @NonNull final String url) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP drops activities stacked above an existing MainActivity rather than adding
        // another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
