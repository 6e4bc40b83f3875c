package com.torlanix.module.promotion.ui.v2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torlanix.activity.NyBaseDrawerActivity;
import com.torlanix.ui.NYAppBarLayout;

import app.arguments.OrderArguments;
import app.image.ActivityUtils;
import app.image.Checkable;
import app.navigation3.FragmentNavigator;
import app.promotion.ViewIds;
import app.salepage3.ElevationLevel;
import app.shoppingcart2.LayoutRes2;
import app.startup3.BottomNavigationHelper;
import app.wallet.ui.IdRes2;
import backpress.BackPressCallback;
import kotlin.Unit;
import promote.PromoteThemeCallback;

/**
 * Hosts the old (v2) promotion page (the scheme_promotion route): reads the promotion id and the
 * shopping cart flag, hands them to v2.PromoteDetailFragment and applies the theme colour and
 * elevation the page reports.
 */
public class PromoteActivity extends NyBaseDrawerActivity implements PromoteThemeCallback {

    public static final int DEFAULT_ID = 0;

    public boolean isShoppingCart = false;
    public int promotionId = DEFAULT_ID;
    public NYAppBarLayout appBarLayout;
    public Toolbar toolbar;

    @Override
    public ElevationLevel getElevationLevel() {
        return ElevationLevel.DontChange;
    }

    @Override
    public void onPromotionSelected(ElevationLevel level) {
        ElevationLevel.elevate(appBarLayout, level);
    }

    @Override
    public void setThemeColor(@ColorInt int color) {
        toolbar.setBackgroundColor(color);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.promote_activity);
        appBarLayout = findViewById(ViewIds.promote_toolbar_root);
        toolbar = findViewById(IdRes2.toolbar);

        ActivityUtils.addOnBackPressedCallback(this, callback -> {
            backPressed(callback);
            return Unit.INSTANCE;
        });

        OrderArguments arguments = new OrderArguments(getIntent().getExtras());
        isShoppingCart = arguments.arguments.getBoolean(
                "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart", false);
        promotionId = arguments.arguments.getInt(
                "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", DEFAULT_ID);

        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        // Opened from the shopping cart, the toolbar shows a back arrow instead of the drawer.
        if (isShoppingCart) {
            setBackNavigation(v -> getOnBackPressedDispatcher().onBackPressed());
        }

        // The fragment reads its own argument keys, the same ones v3.PromoteActivity hands its page.
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.torlanix.promotedetail.isshoppingcart", isShoppingCart);
        bundle.putInt("com.torlanix.promotedetail.promotionid", promotionId);
        // After recreation the fragment manager restores the page itself.
        if (getSupportFragmentManager().findFragmentById(ViewIds.content_frame) == null) {
            Fragment fragment = Fragment.instantiate(this, PromoteDetailFragment.class.getName(), bundle);
            FragmentNavigator navigator = new FragmentNavigator();
            navigator.fragment = fragment;
            navigator.containerId = ViewIds.content_frame;
            navigator.navigate(this);
        }
        BottomNavigationHelper.updateBottomNavigationVisibility(this, isShoppingCart);
    }

    /**
     * Back goes on unless the page takes it (an open basket closes first).
     */
    public final void backPressed(BackPressCallback callback) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
        if (!(fragment instanceof Checkable) || !((Checkable) fragment).isAvailable()) {
            callback.dispatchBack();
        }
    }
}
