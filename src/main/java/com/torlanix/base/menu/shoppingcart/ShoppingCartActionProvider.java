/*
 * Builds the toolbar shopping cart action view, a cart icon plus a count bubble, and handles taps
 * on it. A tap records a tracker user property and then opens the cart. The bubble's visibility
 * and text follow the item count from ShoppingCartCountHelper, which is observed with the context
 * as lifecycle owner. onCreateActionView starts a plain observation, while refreshCartCount adds
 * one that also runs a bounce animation on the bubble.
 */
package com.torlanix.base.menu.shoppingcart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ActionProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.location.ShoppingCartCountHelper;

import router.ShoppingCartNavigator;

import com.torlanix.base.views.custom.BounceTextView;

import app.resource.ids.ColorRes;
import app.wallet.ui.DrawableRes;
import app.startup3.IdRes;
import app.startup3.LayoutIds;
import app.resource.ids.StringRes;

import app.tracking.TrackerProxy;

import app.resources.ResourceProviderHolder;

import app.salepage3.IconStateDrawables;
import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;

public class ShoppingCartActionProvider extends ActionProvider implements View.OnClickListener {

    /**
     * Context Reference
     */
    private final Context mContext;

    /**
     * Both views are null until onCreateActionView runs; subclasses change them only after calling
     * super.
     */
    protected TextView mShoppingCartIcon;

    protected BounceTextView mBubbleText;

    public ShoppingCartActionProvider(final Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onClick(final View v) {
        // Tracking runs first, so the event is recorded before navigation starts.
        postGAEvent();
        openShoppingCart();
    }

    private void openShoppingCart() {
        new ShoppingCartNavigator(getContext()).openShoppingCart();
    }

    private void postGAEvent() {
        TrackerProxy.getInstance().setUserProperty(getContext().getString(StringRes.ga_category_navibar),
                getContext().getString(StringRes.ga_navibar_action_shoppingcart));
    }

    @Override
    public View onCreateActionView() {
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.action_view_cart, null);

        //Get Element
        mShoppingCartIcon = view.findViewById(IdRes.action_view_cart_icon);
        mShoppingCartIcon.setText(StringRes.ico_shopping);
        IconStateDrawables.setIconTypeface(mShoppingCartIcon);
        mShoppingCartIcon.setTextColor(ThemeColorManager.getInstance()
                .getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), ColorRes.default_sub_theme_color));
        mBubbleText = view.findViewById(IdRes.bubble_text);
        mBubbleText.setTextColor(ResourceProviderHolder.getInstance().getResources().getColor(
                ColorRes.font_navi_badge_number));
        //Add OnClickListener
        view.setOnClickListener(this);
        mShoppingCartIcon.setOnClickListener(this);
        // The root view, the icon and the bubble all send taps here, so tapping any of them opens
        // the cart.
        mBubbleText.setOnClickListener(this);

        /**
         * 動態設定 mBubbleText背景色
         */
        LayerDrawable layerDrawable = (LayerDrawable) getContext().getResources()
                .getDrawable(DrawableRes.bg_navi_number);
        // The bubble background is a layer drawable. Two layers are found by their layer ids: the
        // border layer is set to white and the inner layer to the navi number color.
        GradientDrawable border = (GradientDrawable) layerDrawable
                .findDrawableByLayerId(IdRes.bg_navi_number_tint_border);
        border.setColor(Color.WHITE);
        GradientDrawable layer = (GradientDrawable) layerDrawable
                .findDrawableByLayerId(IdRes.bg_navi_number_tint_layer);
        layer.setColor(ResourceProviderHolder.getInstance().getResources()
                .getColor(ColorRes.bg_navi_number));
        mBubbleText.setBackgroundDrawable(layerDrawable);

        // Starts observing the count right away, so the bubble matches the cart as soon as the
        // view first appears.
        refreshCartCountWithOutBounce();

        return view;
    }

    /**
     * 更新 Cart 數量用，不含 refreshCartCount() Method 的 Bounce 動畫
     */
    private void refreshCartCountWithOutBounce() {
        // If the context is not a LifecycleOwner, nothing is observed and the bubble keeps its
        // inflated state.
        if (mContext instanceof LifecycleOwner) {
            ShoppingCartCountHelper.INSTANCE.getItemCount().observe((LifecycleOwner) mContext, new Observer<Integer>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onChanged(@Nullable Integer s) {
                    if (mBubbleText != null) {
                        // A positive count shows the bubble with the number, so a count of 3 shows
                        // "3". Zero or less hides the bubble with GONE, so it takes up no layout
                        // space.
                        if (s > 0) {
                            mBubbleText.setVisibility(View.VISIBLE);
                            mBubbleText.setText(s + "");
                        } else {
                            mBubbleText.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * refresh shopping cart item count
     */
    public void refreshCartCount() {
        // Observes the same count as refreshCartCountWithOutBounce, but each change also sets up
        // and runs the bubble's bounce animation.
        if (mContext instanceof LifecycleOwner) {
            ShoppingCartCountHelper.INSTANCE.getItemCount().observe((LifecycleOwner) mContext, new Observer<Integer>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onChanged(@Nullable Integer s) {
                    // Skips the update if the count arrives before onCreateActionView has assigned
                    // the bubble, for example when this method is called first.
                    if (mBubbleText != null) {
                        if (s > 0) {
                            mBubbleText.setVisibility(View.VISIBLE);
                            mBubbleText.setText(s + "");
                            // The shown state uses mode 0 and duration 800, while the hidden
                            // branch below uses mode 1 and duration 500; each branch assigns these
                            // fields before setupAnimation is called.
                            mBubbleText.mMode = 0;
                            mBubbleText.mDuration = 800;
                            mBubbleText.mAcceler = new AccelerateDecelerateInterpolator();
                            // The animation is set up and started only when it is not already
                            // running, so a bounce in progress finishes instead of restarting.
                            if (!mBubbleText.mAnimation.isRunning()) {
                                mBubbleText.setupAnimation();
                                mBubbleText.mAnimation.start();
                            }
                        } else {
                            mBubbleText.setVisibility(View.GONE);
                            mBubbleText.mMode = 1;
                            mBubbleText.mDuration = 500;
                            mBubbleText.mAcceler = new AccelerateDecelerateInterpolator();
                            if (!mBubbleText.mAnimation.isRunning()) {
                                mBubbleText.setupAnimation();
                                mBubbleText.mAnimation.start();
                            }
                        }
                    }
                }
            });
        }
    }
}
