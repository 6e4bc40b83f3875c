package com.torlanix.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import app.image.Checkable;
import app.startup3.LayoutIds;
import app.wallet.ui.IdResources;
import app.webview5.Callback;
import app.webview5.CookieStore;
import app.webview5.FileChooserResultCallback;
import app.webview5.ShowViewRunnable;
import app.webview5.WebViewHandler;
import app.rx.CompositeDisposableHelper;
import com.torlanix.base.views.appcompat.ActionBarFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import web.bridge.WebViewBridge;
import web.urlhandler.UrlHandlerResolver;

/**
 * Fragment showing one web page ({@link #url}) in a WebView with a progress bar. Links the page
 * opens are routed through {@link UrlHandlerResolver}; back presses step through the web history
 * first ({@link #isAvailable()}).
 */
public class WebViewWithControlsFragment extends ActionBarFragment implements Checkable, Callback {

    /**
     * The page to load; subclasses set it in onCreate, before or after super.onCreate.
     */
    @Nullable
    public String url;

    public static final String EXTRA_URL = "com.torlanix.extra.url";

    /**
     * HTML shown when no url is set.
     */
    @Nullable
    public String htmlContent;

    /**
     * Key naming the page (set by pages that can be shared or tracked under a fixed name).
     */
    @Nullable
    public String shareKey;

    /**
     * True until the first resume has loaded the page; a subclass clears it when it has opened
     * the start url some other way.
     */
    public boolean firstLoad = true;

    /**
     * Set once the initial url has been handed to the web view or a Custom Tab.
     */
    public boolean isUrlLoaded;

    /**
     * With both set, the initial url opens in a Custom Tab instead of the web view.
     */
    public boolean useCustomTabs;
    public boolean customTabsAvailable;

    /**
     * Set when a Custom Tab was opened, so the page can react when the user comes back.
     */
    public boolean launchedCustomTab;

    public final CompositeDisposableHelper mCompositeDisposableHelper = new CompositeDisposableHelper();

    /**
     * Title shown in the app bar; when null the page title is shown once the page has loaded.
     */
    @Nullable
    public String customTitle;

    /**
     * Attached to the root view's tree observer while the view exists.
     */
    @Nullable
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Raw screen Y of the last touch on the web view (set by TouchYTracker).
     */
    public float scale;

    /**
     * The page's pending file input, answered by the file chooser result.
     */
    @Nullable
    public ValueCallback<Uri[]> filePathCallback;

    public final Lazy<WebViewBridge> javascriptBridge = LazyKt.lazy(WebViewBridge::new);

    public final ForgetPwdState forgetPwdState = new ForgetPwdState();

    public final LineShareData lineShareData = new LineShareData();

    @Nullable
    private WebView webView;

    @Nullable
    private ProgressBar progressBar;

    @Nullable
    private ProgressDialog loadingDialog;

    private ActivityResultLauncher<android.content.Intent> fileChooserLauncher;

    /**
     * Remembers the forgot-password page being shown, so its shop-home link can be handled.
     */
    public static final class ForgetPwdState {
        public boolean forgetPwdShown;

        public boolean isForgetPwdShown() {
            return forgetPwdShown;
        }
    }

    /**
     * Text that a LINE share link of the page shares, when sharing is enabled.
     */
    public static final class LineShareData {
        public boolean shareEnabled;
        public String shareText;

        public boolean isShareEnabled() {
            return shareEnabled;
        }
    }

    public boolean isCustomTabsAvailable() {
        return customTabsAvailable;
    }

    public void setCustomTabsAvailable(boolean available) {
        customTabsAvailable = available;
    }

    @Nullable
    public WebView getWebView() {
        return webView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (url == null && arguments != null) {
            url = arguments.getString(EXTRA_URL);
        }
        fileChooserLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new FileChooserResultCallback(this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.webview_with_control, container, false);
        progressBar = view.findViewById(IdResources.progressbar);
        webView = view.findViewById(IdResources.webview);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(createWebChromeClient());
        webView.addJavascriptInterface(javascriptBridge.getValue(), "AppBridge");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (customTitle != null) {
            setActionBarTitle(customTitle);
        }
        if (webView != null && savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
            firstLoad = webView.getUrl() == null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        View view = getView();
        if (view != null && globalLayoutListener != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
        if (webView != null) {
            webView.onResume();
        }
        if (firstLoad) {
            firstLoad = false;
            loadInitialUrl();
        }
    }

    @Override
    public void onPause() {
        View view = getView();
        if (view != null && globalLayoutListener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onDestroy() {
        mCompositeDisposableHelper.clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        runOnUiThreadDismiss();
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        progressBar = null;
        super.onDestroyView();
    }

    /**
     * Writes the session cookies for the shop domains and loads {@link #url} (in a Custom Tab when
     * {@link #useCustomTabs} and {@link #customTabsAvailable} are both set); without a url the
     * {@link #htmlContent} is shown instead, and with neither nothing is loaded.
     */
    public void loadInitialUrl() {
        Activity activity = getActivity();
        if (webView == null || activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            new CookieStore(activity).applyCookies();
            isUrlLoaded = true;
            if (useCustomTabs && customTabsAvailable) {
                new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(url));
                launchedCustomTab = true;
            } else {
                webView.loadUrl(url);
            }
        } else if (!TextUtils.isEmpty(htmlContent)) {
            isUrlLoaded = true;
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        }
    }

    /**
     * Closes the page's host activity.
     */
    public void onClosePage() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public WebViewClient createWebViewClient() {
        return new CustomWebViewClient();
    }

    public WebChromeClient createWebChromeClient() {
        return new CustomWebChromeClient();
    }

    /**
     * Back press: steps back in the web history when possible and reports it handled; otherwise
     * false, so the activity handles it.
     */
    @Override
    public boolean isAvailable() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Reload requested from the menu.
     */
    @Override
    public void onComplete() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void runOnUiThreadShowDialog() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (!isAdded() || (loadingDialog != null && loadingDialog.isShowing())) {
                return;
            }
            loadingDialog = new ProgressDialog(requireContext());
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        });
    }

    public void runOnUiThreadDismiss() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
            }
        });
    }

    /**
     * Shows the progress bar while a page loads, sets the page title when no custom title is
     * set, and hands links to the handler {@link UrlHandlerResolver} picks.
     */
    public class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null) {
                progressBar.post(new ShowViewRunnable(WebViewWithControlsFragment.this));
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (url != null && url.contains("/ForgetPwd")) {
                forgetPwdState.forgetPwdShown = true;
            }
            if (customTitle == null && view.getTitle() != null && !isUrlTitle(view.getTitle())) {
                setActionBarTitle(view.getTitle());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) {
                return false;
            }
            UrlHandlerResolver resolver = new UrlHandlerResolver();
            resolver.setControlsConfig(forgetPwdState);
            resolver.setSdkConfig(lineShareData);
            resolver.setExternalLinksEnabled(true);
            WebViewHandler handler = resolver.resolveUrlHandler(url);
            if (handler == null) {
                return false;
            }
            try {
                handler.handleUrl(getActivity(), WebViewWithControlsFragment.this, view, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        private boolean isUrlTitle(String title) {
            return title.startsWith("http://") || title.startsWith("https://");
        }
    }

    /**
     * Shows the load progress and opens the system file chooser for file inputs.
     */
    public class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = callback;
            try {
                fileChooserLauncher.launch(params.createIntent());
            } catch (Exception e) {
                filePathCallback = null;
                return false;
            }
            return true;
        }
    }
}
