/*
 * Shows an error dialog whose message is taken from the url's errMsg value, with a button that
 * returns to the main screen.
 */
package web.urlhandler;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.promotion.StringRes2;
import app.webview5.WebViewHandler;
import com.torlanix.base.views.dialog.ErrorDialogFragment;

import java.net.URLDecoder;

public final class ErrorMessageHandler implements WebViewHandler {

    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws Exception {
        // Takes everything after the last "errMsg=", seven characters long, then URL-decodes it:
        // "x?errMsg=Not%20found&a=1" gives "Not found&a=1"; without the marker the index is -1 +
        // 7, so decoding starts at position 6.
        final String msg = URLDecoder.decode(url.substring(url.lastIndexOf("errMsg=") + 7), "UTF-8");

        ErrorDialogFragment.Builder errorBuilder = new ErrorDialogFragment.Builder(activity);
        errorBuilder.title = activity.getString(StringRes2.attention);
        errorBuilder.message = msg;
        errorBuilder.onClickListener = new ErrorDialogDismissListener(activity);
        errorBuilder.show();
    }
}
