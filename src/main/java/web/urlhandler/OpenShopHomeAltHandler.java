/*
 * Replaces the content frame of the activity with a new shop main fragment, ignoring the url.
 */
package web.urlhandler;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.wallet.ui.IdResources;
import app.webview5.WebViewHandler;
import com.torlanix.shopapp.ShopMainFragmentV2;
import com.torlanix.utils.AppUtils;
import fragmentnav.FragmentReplaceData;

public final class OpenShopHomeAltHandler implements WebViewHandler {

    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) {
        // Replace data is bound to the activity, then filled with the fragment and target
        // container before the replace call reads it.
        FragmentReplaceData fragmentReplaceData = new FragmentReplaceData(activity);
        fragmentReplaceData.fragment = new ShopMainFragmentV2();
        fragmentReplaceData.containerId = IdResources.content_frame;
        AppUtils.replaceFragment(activity, fragmentReplaceData);
    }
}
