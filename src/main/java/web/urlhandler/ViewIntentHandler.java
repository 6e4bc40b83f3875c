/*
 * Restarts the main activity in a new task, then opens the url with a VIEW intent carrying the
 * same task flags.
 */
package web.urlhandler;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.webview5.WebViewHandler;
import com.torlanix.utils.AppNavigator;

/**
 * 使用 Intent VIEW 來開啟 intent 上帶的 url uri
 */
public final class ViewIntentHandler implements WebViewHandler {
    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws Exception {
        AppNavigator.startMainActivityNewTask(activity);

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uri.parse accepts any string without checking it.
        intent.setData(Uri.parse(url));

        // Throws ActivityNotFoundException when no app handles the url.
        activity.startActivity(intent);
    }
}
