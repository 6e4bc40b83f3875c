/*
 * Swaps a fresh shop main fragment into the activity's content frame, whatever url arrives.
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

/**
 * 開啟 App 的首頁
 */
public final class OpenShopHomeHandler implements WebViewHandler {

    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) {
        FragmentReplaceData fragmentData = new FragmentReplaceData(activity);
        // A new fragment instance is created on each call, never reused.
        fragmentData.fragment = new ShopMainFragmentV2();
        fragmentData.containerId = IdResources.content_frame;
        // Fragment and container must be set before replaceFragment, which takes them from the
        // replace data.
        AppUtils.replaceFragment(activity, fragmentData);
    }
}
