/*
 * Abstract activity that shows HTML from the intent in a ProductPlusWebView, with zoom buttons
 * that appear on interaction and fade out after a pause. onCreate wires the toolbar, the buttons
 * and the web view, then gives the web view the shared ZoomHandler. The web view posts show (1)
 * and hide (0) messages to that handler, which animates the alpha of the button row. Each onResume
 * checks the adult filter to choose between a blur image and the web view. Subclasses supply the
 * title and the zoom callbacks.
 */
package com.torlanix.product.productplus;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.torlanix.activity.RetrofitActivity;
import com.torlanix.utils.AppUtils;

import app.webview4.EmptyFocusChangeListener;
import app.webview4.TorlanixWebViewClient;
import app.webview4.ZoomInClickListener;
import app.webview4.ZoomOutClickListener;

import app.wallet.ActivityHelperObserver;

import app.startup3.BottomNavigationHelper;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.startup3.WebViewConfigurer;

import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;

import app.theme.TintUtils;

import app.resource.ids.ColorRes2;

import app.location.AdultCensorSettings;

/**
 * Show WebView content plus adult filter change detail.
 */

public abstract class TorlanixWebActivity
        extends RetrofitActivity
        implements ProductPlusWebView.ZoomListener {

    /**
     * Shared by the web view and both animator listeners; the no-argument Handler handles messages
     * on the looper of the thread that builds the activity.
     */
    public final ZoomHandler zoomHandler = new ZoomHandler();

    public ImageView blurImageView;

    public ProductPlusWebView webView;
    public Toolbar toolbar5;

    public final ActivityHelperObserver pageHelper = new ActivityHelperObserver(this);

    public abstract void setActionBarTitle3();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.product_plus_web_activity);

        BottomNavigationHelper.bindWalletPageClick(this, pageHelper.getWalletNavigator());

        this.toolbar5 = findViewById(IdResources.activity_main_toolbar);

        if (toolbar5 != null) {
            setSupportActionBar(toolbar5);
            // Called only when the toolbar exists, and after setSupportActionBar, so subclasses
            // can set the title on the support action bar.
            setActionBarTitle3();

            // Both colors come from the navigation background theme setting: the main color fills
            // the toolbar, and the sub color is used for the title text.
            int primary = ThemeColorManager.getInstance().getMainThemeColorRes(ThemeColors.getNaviBgColor(), ColorRes2.default_main_theme_color);
            int second = ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviBgColor(), ColorRes2.default_sub_theme_color);
            toolbar5.setBackgroundColor(primary);
            toolbar5.setTitleTextColor(second);
        }

        Bundle bundle = getIntent().getExtras();
        // The HTML text under this extra key is what gets loaded into the web view below.
        String contentHtml = bundle.getString("com.torlanix.product.productplus.webviewContent");

        final LinearLayout zoomView = findViewById(IdResources.id_linear_scale);
        // Must be set before setMyHandler, because that call posts message 0 and the handler
        // animates zoomLayout.
        zoomHandler.zoomLayout = zoomView;

        ImageButton zoomInButton = (ImageButton) findViewById(IdResources.id_imgbtn_scale_zoomin);
        TintUtils.setLayerColor(zoomInButton, IdResources.bg_btn_salepage_zoomin, ThemeColors.getSideMemberBgColor());
        zoomInButton.setOnClickListener(new ZoomInClickListener(this));

        ImageButton zoomOutButton = (ImageButton) findViewById(IdResources.id_imgbtn_scale_zoomout);
        TintUtils.setLayerColor(zoomOutButton, IdResources.bg_btn_salepage_zoomout, ThemeColors.getSideMemberBgColor());
        zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));

        blurImageView = (ImageView) findViewById(IdResources.product_plus_web_activity_blur_iv);
        webView = (ProductPlusWebView) findViewById(IdResources.id_web_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Lets content loaded over plain HTTP appear inside the page as well as secure content.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setOnFocusChangeListener(new EmptyFocusChangeListener());
        webView.setWebViewClient(new TorlanixWebViewClient(this));
        webView.getSettings().setUseWideViewPort(true);
        // With a null base URL, the HTML loads as UTF-8 text/html and any relative links have no
        // base to resolve against.
        webView.loadDataWithBaseURL(null, contentHtml, "text/html", "UTF-8", null);

        // Besides storing the handler, this posts an initial fade-out, so the buttons hide about
        // 3.3 s after the page opens.
        webView.setMyHandler(zoomHandler);
        // The activity is the ZoomListener, so pinch callbacks reach the subclass overrides.
        webView.setOnGestureListener(this);

        WebViewConfigurer.configureWebView(webView);
    }

    @Override
    public final void onDestroy() {
        // Child views are removed before destroy, and the field is cleared so it no longer points
        // at the destroyed WebView.
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the WebView's own processing along with the activity; onResume resumes it.
        webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Checked on every resume, so a filter change made on another screen applies on return;
        // exactly one of the blur image and the web view is shown.
        if (AdultCensorSettings.instance.isFilterActive()) {
            blurImageView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            blurImageView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

        webView.onResume();
    }

    /**
     * Declared static, so it holds no reference to the activity, only the button row and the
     * current fade animator. At most one fade is tracked; each message cancels the previous one
     * before starting its own. Values other than 0 and 1 are ignored.
     */
    public static final class ZoomHandler extends Handler {
        public LinearLayout zoomLayout;
        public ObjectAnimator fadeAnimator;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // show the zoom buttons at once
                case 1:
                    // Cancelling fires the old animator's onAnimationCancel, which sets alpha to 1
                    // and makes the row visible.
                    if (fadeAnimator != null) {
                        fadeAnimator.cancel();
                    }

                    // Resets alpha after the cancel above, so the 0-to-1 animation starts from
                    // fully transparent.
                    zoomLayout.setAlpha(0F);

                    AppUtils.initConfig();
                    fadeAnimator = ObjectAnimator.ofFloat(zoomLayout, "alpha", 0, 1);
                    fadeAnimator.addListener(new ShowButtonsListener(this));
                    // The fade-in takes 300 ms and starts immediately.
                    fadeAnimator.setDuration(300);
                    fadeAnimator.start();
                    break;
                // fade the zoom buttons out after a delay
                case 0:
                    if (fadeAnimator != null) {
                        fadeAnimator.cancel();
                    }

                    // Trace: after a 3000 ms delay the alpha goes from 1 to 0 over 300 ms. Any new
                    // message cancels the fade first, so steady scrolling restarts the wait and
                    // keeps the buttons up.
                    fadeAnimator = ObjectAnimator.ofFloat(zoomLayout, "alpha", 1, 0);
                    // Makes the row visible when the delayed fade actually starts, in case it was
                    // hidden.
                    fadeAnimator.addListener(new HideButtonsListener(this));
                    fadeAnimator.setStartDelay(3000);
                    fadeAnimator.setDuration(300);
                    fadeAnimator.start();

                    AppUtils.initConfig();
                    break;
            }
        }
    }
}
