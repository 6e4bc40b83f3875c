/*
 * Shows HTML content passed in the launching intent inside a WebView, under a toolbar coloured
 * from the theme, with themed zoom-in and zoom-out buttons and the bottom navigation shown.
 * onCreate does all setup. The WebView's pause, resume and destroy calls follow the activity's
 * lifecycle, and each start records a screen view.
 */
package com.torlanix.module.shoppingcart.ui;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.arguments.LoginArguments;
import app.startup3.AppStrings;
import app.startup3.BottomNavigationHelper;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.startup3.WebViewConfigurer;
import app.resource.ids.ColorRes2;
import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;
import app.theme.TintUtils;
import app.tracking.TrackerProxy;
import app.wallet.ActivityHelperObserver;

import com.torlanix.activity.RetrofitActivity;
import com.torlanix.product.productplus.TorlanixWebActivity;
import com.torlanix.product.productplus.ProductPlusWebView;

import app.shoppingcart.NoNavigationWebViewClient;
import app.shoppingcart.ProductPlusWebBackClickListener;
import app.shoppingcart.ZoomInClickListener;
import app.shoppingcart.ZoomOutClickListener;
import app.shoppingcart.EmptyFocusChangeListener;

/**
 * 購物車 P+外部網頁
 */
public class ShoppingCartProductPlusWebActivity extends RetrofitActivity
{

    /**
     * Set in onCreate and cleared to null in onDestroy after the WebView is destroyed.
     */
    public ProductPlusWebView webView;
    /**
     * Given the zoom button container and then attached to the WebView through setMyHandler, so
     * both refer to this one handler.
     */
    public final TorlanixWebActivity.ZoomHandler webHandler = new TorlanixWebActivity.ZoomHandler();
    public final ActivityHelperObserver presenter = new ActivityHelperObserver(this);

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.product_plus_web_activity);

        Toolbar toolbar = (Toolbar) findViewById(IdResources.activity_main_toolbar);
        // Toolbar setup, colours and back navigation happen only if the layout provides a toolbar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setActionBarTitle2(getString(AppStrings.product_plus_web_actionbar_title));

            // Both colours come from the navigation background theme setting, and each call is
            // given its own default colour resource.
            int mainColor = ThemeColorManager.getInstance().getMainThemeColorRes(ThemeColors.getNaviBgColor(), ColorRes2.default_main_theme_color);
            int subColor = ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviBgColor(), ColorRes2.default_sub_theme_color);

            toolbar.setBackgroundColor(mainColor);
            toolbar.setTitleTextColor(subColor);

            setBackNavigation(new ProductPlusWebBackClickListener(this));
        }

        Bundle bundle = getIntent().getExtras();
        LoginArguments arguments = new LoginArguments();
        // Without extras an empty Bundle is used, so the lookup below returns null instead of
        // failing on a null bundle.
        if (bundle == null) {
            arguments.arguments = new Bundle();
        } else {
            arguments.arguments = bundle;
        }
        // The HTML is read under this exact key, so a launching intent must use the same string or
        // the content comes back null.
        String content = arguments.arguments.getString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content");

        LinearLayout zoomLayout = findViewById(IdResources.id_linear_scale);

        this.webHandler.zoomLayout = zoomLayout;

        ImageButton zoomIn = findViewById(IdResources.id_imgbtn_scale_zoomin);
        TintUtils.setLayerColor(zoomIn, IdResources.bg_btn_salepage_zoomin, ThemeColors.getSideMemberBgColor());

        zoomIn.setOnClickListener(new ZoomInClickListener(this));

        ImageButton zoomOut = findViewById(IdResources.id_imgbtn_scale_zoomout);
        TintUtils.setLayerColor(zoomOut, IdResources.bg_btn_salepage_zoomout, ThemeColors.getSideMemberBgColor());

        zoomOut.setOnClickListener(new ZoomOutClickListener(this));


        this.webView = findViewById(IdResources.id_web_content);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Together with the two lines below, this turns on pinch zoom while keeping the on-screen
        // zoom controls hidden.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setOnFocusChangeListener(new EmptyFocusChangeListener());
        webView.setWebViewClient(new NoNavigationWebViewClient());
        webView.getSettings().setUseWideViewPort(true);
        // Loads the string as UTF-8 HTML with no base URL, rather than fetching a page.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

        webView.setMyHandler(this.webHandler);

        WebViewConfigurer.configureWebView(webView);

        BottomNavigationHelper.bindWalletPageClick(this, presenter.getWalletNavigator());
        BottomNavigationHelper.updateBottomNavigationVisibility(this, true);
    }

    @Override
    public final void onDestroy()
    {
        // Checking for null and then clearing the field means a second pass through here skips the
        // WebView that was already destroyed.
        if (null != webView)
        {
            webView.getSettings().setBuiltInZoomControls(true);
            // remove all View in webView, ex:ZoomControl
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        // Passes the activity pause on to the WebView so it can pause its own processing.
        webView.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        webView.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Sends the screen name on every start, so coming back to this activity from another one
        // counts as a new screen view.
        String screennName = getString(AppStrings.product_plus_ga_screen_html);
        TrackerProxy.getInstance().trackScreen(screennName);
    }
}
