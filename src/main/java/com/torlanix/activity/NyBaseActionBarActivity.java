/*
 * Base activity that forces the app locale onto its context and configuration, listens for in-app
 * update progress from Play Core, colours the status bar from the theme and keeps a connectivity
 * receiver registered only while the window has focus. The update listener is registered in
 * onCreate and removed either on a final install status or in onDestroy. The network receiver is
 * registered in onWindowFocusChanged and unregistered in onPause, with ReceiverHolder holding the
 * single live instance between those calls. Subclasses choose their elevation through
 * getElevationLevel, which onResume applies.
 */
package com.torlanix.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Locale;

import app.location.NetworkReceiver;
import app.location.ReceiverHolder;
import app.localization.LocaleCurrencyHelper;
import app.resource.ids.ColorRes2;
import app.promotion.StringRes2;
import app.resources.ResourceProviderHolder;
import app.salepage3.ElevationLevel;
import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;
import app.startup3.AppContextHolder;

import helpers.CompleteUpdateListener;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import actionbar.WindowBadgeHelper;

import app.toolbar.ServiceManager;

public class NyBaseActionBarActivity extends AppCompatActivity  implements InstallStateUpdatedListener {

    public AppUpdateManager appUpdateManager;

    @Override
    public final void applyOverrideConfiguration (Configuration overrideConfiguration) {
        // Every override configuration passed here gets the locale resolved by
        // LocaleCurrencyHelper, including the one built in attachBaseContext.
        Locale locale = LocaleCurrencyHelper.resolveLocale(this);
        overrideConfiguration.setLocale(locale);
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void attachBaseContext(Context newBase) {

        // Under Robolectric the base context is attached unchanged and no locale work is done.
        if ("robolectric".equals(Build.FINGERPRINT)) {
            super.attachBaseContext(newBase);
        } else {
            Context ctx = LocaleCurrencyHelper.applyLocale(newBase);
            super.attachBaseContext(ctx);
            // The shared application context is re-wrapped as well, so code that reads
            // AppContextHolder.context sees the same locale as this activity.
            AppContextHolder.context = LocaleCurrencyHelper.applyLocale(AppContextHolder.context);
            Configuration conf = newBase.getResources().getConfiguration();
            // The override is applied here, before the activity's resources are used, because
            // ContextThemeWrapper refuses an override configuration after that point.
            applyOverrideConfiguration(conf);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is removed again in onStateUpdate once the install reaches a final state,
        // or in onDestroy.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(this);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        ThemeColorManager themeColorManager = ThemeColorManager.getInstance();
        // The theme's dark main colour is used when present; the status bar resource colour and
        // the default darkened theme colour are passed to ThemeColorManager for it to choose from.
        int statusBarColor = themeColorManager.getMainThemeDarkColor(ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.bg_statusbar),ColorRes2.default_main_theme_color_darken);
        window.setStatusBarColor(statusBarColor);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The badge helper is detached only when it is attached to an anchor view, using that
        // view's own WindowManager.
        View anchorView = windowBadgeHelper.anchorView;
        if (anchorView != null) {
            this.windowBadgeHelper.detach((WindowManager) anchorView.getContext().getSystemService(WINDOW_SERVICE));
        }

        // Clearing the holder after unregistering lets onWindowFocusChanged tell that nothing is
        // registered, so the same receiver is never unregistered twice.
        if (networkReceiverHolder.receiver != null) {
            this.unregisterReceiver(networkReceiverHolder.receiver);
            networkReceiverHolder.receiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ElevationLevel level = getElevationLevel();
        ElevationLevel.elevate(this, level);
    }

    /**
     * Default elevation for onResume; subclasses override this to choose another level.
     */
    public ElevationLevel getElevationLevel() {
        return ElevationLevel.LevelOne;
    }

    @Override
    protected void onDestroy() {
        appUpdateManager.unregisterListener(this);
        super.onDestroy();
    }

    public final ReceiverHolder networkReceiverHolder = new ReceiverHolder();
    public final WindowBadgeHelper windowBadgeHelper = new WindowBadgeHelper();

    /**
     * When false, onWindowFocusChanged registers no connectivity receiver.
     */
    public boolean networkReceiverEnabled = true;

    @Override
    public final void onStateUpdate(@NonNull final InstallState state) {
        switch (state.installStatus()) {
            // These statuses end the update flow, so the listener is removed; PENDING, DOWNLOADING
            // and other unlisted statuses leave it registered.
            case InstallStatus.UNKNOWN:
            case InstallStatus.INSTALLED:
            case InstallStatus.FAILED:
            case InstallStatus.CANCELED:
            case InstallStatus.REQUIRES_UI_INTENT:
                appUpdateManager.unregisterListener(this);
                break;
            case InstallStatus.DOWNLOADED:
                // The prompt is shown only while this window has focus; its OK action hands this
                // activity to CompleteUpdateListener to finish the install.
                if (hasWindowFocus()) {
                    Snackbar.make(
                            getWindow()
                                    .getDecorView()
                                    .findViewById(android.R.id.content),
                            getString(StringRes2.in_app_update_downloaded),
                            Snackbar.LENGTH_LONG)
                            .setAction(getString(StringRes2.ok), new CompleteUpdateListener(this))
                            .setBackgroundTint(getColor(ColorRes2.snack_bar_background))
                            .setTextColor(getColor(ColorRes2.cms_color_white))
                            .setActionTextColor(getColor(ColorRes2.cms_color_regularBlue))
                            .show();
                }
                break;
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Each focus gain swaps in a fresh NetworkReceiver; the old one is unregistered first so
        // two receivers are never registered at once.
        if (hasFocus && this.networkReceiverEnabled) {
            ReceiverHolder.ReceiverHost receiverHost = new ReceiverHolder.ReceiverHost() {


            };

            if (this.networkReceiverHolder.receiver != null) {
                this.unregisterReceiver(this.networkReceiverHolder.receiver);
            }
            this.networkReceiverHolder.receiver = new NetworkReceiver(receiverHost, this);
            // From Android 13 registerReceiver takes an export flag, passed here as
            // RECEIVER_EXPORTED; older versions use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.registerReceiver(this.networkReceiverHolder.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), RECEIVER_EXPORTED);
            } else {
                this.registerReceiver(this.networkReceiverHolder.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            }

        }
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);

        // ServiceManager is configured even when the toolbar is null, before the early return
        // below.
        ServiceManager.getInstance().configure(toolbar);

        if (toolbar == null) {
            return;
        }

        Drawable drawable = toolbar.getOverflowIcon();
        if (drawable != null) {
            // The overflow icon is wrapped and mutated before tinting so the tint applies to this
            // toolbar's copy and not to the drawable shared through its constant state.
            Drawable wrapped = DrawableCompat.wrap(drawable);
            int naviFontColor = ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviFontColor(), ColorRes2.default_sub_theme_color);
            DrawableCompat.setTint(wrapped.mutate(), naviFontColor);
            toolbar.setOverflowIcon(wrapped);
        }
    }
}
