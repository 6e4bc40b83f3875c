/*
 * Product page bottom bar that switches, through setMode, between an add-to-cart and buy-now pair
 * and a single status button. The constructor inflates the layout into itself and styles the
 * buttons. It wires each cart button to a listener that shows or dismisses a shared progress
 * dialog, and binds a badge on the cart icon to the cart item count. After a cart result,
 * onCartActionSuccess reads the salePage field to send analytics, with a buy-now flag choosing the
 * checkout event. Callers set isShare, isHiddenSalePage and the click callback before setMode,
 * since it reads them at call time.
 */
package com.torlanix.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;

import app.location.ShoppingCartCountHelper;

import analytics.AnalyticsTracker;

import app.salepage3.ThemeColorManager;

import app.startup3.AppContextHolder;
import app.startup3.DrawableResources;
import app.promotion.StringRes2;

import app.theme.TintUtils;

import app.resources.ResourceProviderHolder;

import app.wallet.ui.ComposeUtils;

import app.clicklistener.PopupClickListener;

import app.clicklisteners.SwitchClickListener;
import app.screenshot.ClickDispatcher;


import app.tracking.action.IntValueObserver;
import app.tracking.action.AddToCartBottomProductAction;
import app.tracking.action.BuyNowAction;

import badge.BadgeTargetView;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

public class ProductBottomButton extends LinearLayout {

    /**
     * Display states for setMode; every value except Close has a branch there, so Close, like
     * null, leaves the bar as it was.
     */
    public enum ProductButtonMode {
        Share2Buy,
        Normal,
        Not_Start,
        Sold_Out,
        Close,
        Not_Choose,
        Back_In_Stock_Alert,
        Cancel_Back_In_Stock_Alert,
        Sold_Out_No_Restock,
        Sold_Out_Restock,
        UnableToBuy
    }

    /**
     * Result callback handed to both cart buttons by setButtonClickListener.
     */
    public interface OnAddCartListener {
        void onAddCartResult(Boolean success);
    }

    /**
     * ShareClickListener calls onShareClick and NotifyMeClickListener calls onNotifyMeClick, both
     * through the onButtonClickListener field.
     */
    public interface OnButtonClickListener {
        void onShareClick();
        void onCartClick();
        void onDismissClick();
        void onNotifyMeClick();
    }

    public static final int DEFAULT_MODE = 0;

    /**
     * Left button, set up with AddToCartBottomProductAction; its result is tracked as a plain add
     * to cart (buy-now flag false).
     */
    public final AddShoppingCartButton addShoppingCartButton;
    /**
     * Right button of the same class, set up with BuyNowAction; its result is tracked with the
     * buy-now flag true.
     */
    public final AddShoppingCartButton buyNowButton;
    /**
     * Single button that replaces the pair in every non-purchase mode; setMode rewrites its text,
     * background and enabled state, and in some modes its click listener.
     */
    public final Button allStatusButton;
    /**
     * Read only by the Share2Buy branch of setMode: true shows the cart pair, false shows the
     * share button.
     */
    public boolean isShare = false;
    /**
     * Read only in the Share2Buy branch when isShare is false: true shows the disabled share
     * drawable and clears the click listener.
     */
    public boolean isHiddenSalePage = false;
    /**
     * setMode checks this before attaching the notify-me, back-in-stock and cancel listeners; if
     * it is still null then, allStatusButton keeps whatever listener it had.
     */
    public OnButtonClickListener onButtonClickListener;
    /**
     * Product data for analytics; nothing in this class assigns it, and while it is null
     * onCartActionSuccess returns without tracking.
     */
    public SalePageWrapper salePage;
    /**
     * One dialog shared by both cart buttons: their onCancelled shows it and their onResult
     * dismisses it.
     */
    public final ProgressDialog progressDialog;

    public ProductBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Listener for the add-to-cart button: a result dismisses the processing dialog and tracks
        // with isBuyNow false. It reads progressDialog through the outer instance only when it
        // fires, so creating the dialog after this object works.
        AddShoppingCartButton.AddShoppingCartListener failListener = new AddShoppingCartButton.AddShoppingCartListener() {
            @Override
            public void onResult(ReturnCode resultCode) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                onCartActionSuccess(ProductBottomButton.this, false);
            }

            @Override
            public void onCancelled() {
                showProcessingDialog();
            }
        };
        // Same as the first listener, but for buy-now, tracking with isBuyNow true.
        AddShoppingCartButton.AddShoppingCartListener successListener =
                new AddShoppingCartButton.AddShoppingCartListener() {
            @Override
            public void onResult(ReturnCode resultCode) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                onCartActionSuccess(ProductBottomButton.this, true);
            }

            @Override
            public void onCancelled() {
                showProcessingDialog();
            }
        };

        progressDialog = new ProgressDialog(getContext());
        // Inflated with attachToRoot true, so the returned view is this bar itself and lookups
        // through either it or this find the same children.
        View bottomButtonView = LayoutInflater.from(getContext())
                .inflate(
                        app.startup3.LayoutIds.product_info_bottom_button,
                        this,
                        true);

        allStatusButton = (Button) bottomButtonView.findViewById(app.wallet.ui.IdResources.product_salepage_allstatus_btn);
        ViewCompat.setBackground(allStatusButton, TintUtils.createAddToCartDrawable());

        addShoppingCartButton = (AddShoppingCartButton) bottomButtonView
                .findViewById(app.wallet.ui.IdResources.product_salepage_add_shoppingcart_btn);
        addShoppingCartButton.setMode(new AddToCartBottomProductAction());
        addShoppingCartButton.setonAddShoppingCartListener(failListener);
        // Add to cart gets the secondary style and buy now the primary style from
        // ThemeColorManager.
        ThemeColorManager.getInstance().applySecondaryButtonStyle(addShoppingCartButton);

        buyNowButton = (AddShoppingCartButton) bottomButtonView
                .findViewById(app.wallet.ui.IdResources.product_salepage_buynow_btn);
        buyNowButton.setMode(new BuyNowAction());
        buyNowButton.setonAddShoppingCartListener(successListener);

        ThemeColorManager.getInstance().applyPrimaryButtonStyle(buyNowButton);

        ConstraintLayout shopCartLayout = (ConstraintLayout) findViewById(app.wallet.ui.IdResources.shopping_cart_layout);
        shopCartLayout.setOnClickListener(new PopupClickListener(this, 5));

        // Badge showing the shopping cart item count
        BadgeTargetView badgeTargetView = new BadgeTargetView(getContext());
        // Attached to the cart layout with an 11 dp offset and cleared to count 0 with no text
        // before any count is observed.
        badgeTargetView.attachTo(shopCartLayout);
        badgeTargetView.setOffset(ComposeUtils.dpToPx(11.0F, badgeTargetView.getContext()));
        badgeTargetView.updateLayout();
        badgeTargetView.invalidate();
        badgeTargetView.setBadgeCount(0);
        badgeTargetView.setBadgeText(null);
        badgeTargetView.invalidate();

        // observe needs a LifecycleOwner, so in any other context no observer is registered and
        // the badge stays at its initial state.
        if (getContext() instanceof LifecycleOwner) {
            ShoppingCartCountHelper.INSTANCE.getItemCount().observe(
                    ((LifecycleOwner) getContext()),
                    new IntValueObserver(badgeTargetView)
            );
        }
    }

    /**
     * Sends add-to-cart analytics for the current salePage after a cart button result. Quantity is
     * fixed at 1, the SKU id is taken from the first SKU entry, and an empty main image list gives
     * an empty picture URL. Returns early when the context or salePage is null.
     */
    public static void onCartActionSuccess(ProductBottomButton button, Boolean isBuyNow) {
        Context context = button.getContext();
        if (context == null
                || button.salePage == null) {
            return;
        }

        // One session id is generated here and passed to both the generic add-to-cart event and
        // the second event, so the two share it.
        String sessionId = AnalyticsTracker.Helper.generateSessionId();
        AnalyticsTracker.Helper.getInstance().refreshMemberData();

        AnalyticsTracker.Helper.getInstance().trackAddToCartEvent(
                (long) 1,
                String.valueOf(button.salePage.getSalePageId()),
                button.salePage.getTitle(),
                button.salePage.getPrice().doubleValue(),
                String.valueOf(button.salePage.getSKUPropertySetList().get(0).SaleProductSKUId),
                "",
                button.getContext().getString(app.promotion.StringRes2.fa_sale_page),
                button.salePage.getShopCategoryText(),
                button.salePage.getMainImageList().isEmpty() ? "" : button.salePage.getMainImageList().get(0).PicUrl,
                String.valueOf(button.salePage.getShopCategoryId()),
                sessionId,
                null,
                null,
                null,
                null);

        // isBuyNow picks trackCheckoutAddToCart for the buy-now button and trackAddToCart, with
        // quantity 1, for the add-to-cart button.
        if (isBuyNow) {
            AnalyticsTracker.trackCheckoutAddToCart(
                    context,
                    button.salePage.getPrice().doubleValue(),
                    button.salePage.getSalePageId(),
                    button.salePage.getTitle(),
                    sessionId);
        } else {
            AnalyticsTracker.trackAddToCart(
                    context,
                    button.salePage.getPrice().doubleValue(),
                    button.salePage.getSalePageId(),
                    button.salePage.getTitle(),
                    1,
                    sessionId);
        }
    }

    /**
     * Every single-button mode starts here; the status button's padding is cleared to 0 on all
     * sides each time.
     */
    public final void showAllStatusButton() {
        addShoppingCartButton.setVisibility(GONE);
        buyNowButton.setVisibility(GONE);
        allStatusButton.setPadding(0, 0, 0, 0);
        allStatusButton.setVisibility(VISIBLE);
    }

    /**
     * Used by Normal mode and by Share2Buy when isShare is true.
     */
    public final void showCartButtons() {
        addShoppingCartButton.setVisibility(VISIBLE);
        buyNowButton.setVisibility(VISIBLE);
        allStatusButton.setVisibility(GONE);
        addShoppingCartButton.setEnabled(true);
        addShoppingCartButton.setEnabled(true);
    }

    /**
     * Shared look for Sold_Out, Sold_Out_No_Restock, Sold_Out_Restock and UnableToBuy: a drawable
     * tinted with the disabled color, the given text, gray 0xff999999 text, and a disabled button
     * so taps do nothing.
     */
    public final void showSoldOutStatus(String statusText) {
        showAllStatusButton();
        Drawable soldOutDrawable = TintUtils.createTintedDrawable(
                DrawableResources.btn_item_soldout,
                ResourceProviderHolder.getInstance().provider.getResources().getColor(
                        app.resource.ids.ColorRes2.btn_common_disabled),
                ResourceProviderHolder.getInstance().provider.getResources().getColor(
                        app.resource.ids.ColorRes2.btn_common_disabled));
        ViewCompat.setBackground(allStatusButton, soldOutDrawable);
        allStatusButton.setText(statusText);
        allStatusButton.setEnabled(false);
        allStatusButton.setTextColor(0xff999999);
    }

    /**
     * Shows the non-cancelable processing dialog; the isShowing check keeps a second call from
     * calling show again while it is up.
     */
    public final void showProcessingDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setTitle(StringRes2.add_cart_data_processing);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public SalePageWrapper getSalePage() {
        return this.salePage;
    }

    /**
     * Gives both cart buttons the same OnAddCartListener through setAddShoppingCartListener, a
     * different method from the setonAddShoppingCartListener used in the constructor.
     */
    public void setButtonClickListener(final OnAddCartListener listener) {
        addShoppingCartButton.setAddShoppingCartListener(listener);
        buyNowButton.setAddShoppingCartListener(listener);
    }

    public void setIsHiddenSalePage(boolean isHiddenSalePage) {
        this.isHiddenSalePage = isHiddenSalePage;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }

    /**
     * Applies one display state. Each branch changes only what it sets, so a click listener that
     * the new branch does not replace carries over from the earlier mode.
     */
    public void setMode(ProductBottomButton.ProductButtonMode mode) {
        if (mode == ProductButtonMode.Share2Buy) {
            if (isShare) {
                showCartButtons();
            } else {
                showAllStatusButton();
                // Text is cleared first so the hidden-page branch shows no label; the other branch
                // sets it again.
                allStatusButton.setText("");
                allStatusButton.setTextColor(ContextCompat.getColor(getContext(), app.resource.ids.ColorRes2.white));
                allStatusButton.setEnabled(true);

                // The button stays enabled but gets the disabled share drawable and no click
                // listener, so taps do nothing.
                if (isHiddenSalePage) {
                    ViewCompat.setBackground(
                            allStatusButton,
                            AppContextHolder.getAppContext().getResources().getDrawable(DrawableResources.btn_item_share_fb_2_buy_disable)
                    );
                    allStatusButton.setOnClickListener(null);
                } else {
                    ViewCompat.setBackground(
                            allStatusButton,
                            AppContextHolder.getAppContext().getResources().getDrawable(DrawableResources.btn_item_share_fb_2_buy)
                    );
                    allStatusButton.setContentDescription(getResources().getString(StringRes2.qe_btn_label_fb_share));
                    allStatusButton.setText(StringRes2.qe_btn_label_fb_share);
                    // ShareClickListener calls onShareClick only if the callback is set at tap
                    // time.
                    allStatusButton.setOnClickListener(new ShareClickListener(this));
                }
            }
        } else if (mode == ProductButtonMode.Normal) {
            showCartButtons();
        } else if (mode == ProductButtonMode.Not_Start) {
            showAllStatusButton();
            allStatusButton.setText(StringRes2.btn_label_selling_notify_me);
            allStatusButton.setEnabled(true);
            ThemeColorManager.getInstance().applyPrimaryButtonStyle(allStatusButton);

            // Without a callback, allStatusButton keeps its previous click listener.
            if (this.onButtonClickListener != null) {
                allStatusButton.setOnClickListener(new NotifyMeClickListener(this));
            }
        } else if (mode == ProductButtonMode.Sold_Out) {
            showSoldOutStatus(getContext().getString(app.promotion.StringRes2.salepage_sold_out_out_of_stock));
        } else if (mode == ProductButtonMode.Not_Choose) {
            showAllStatusButton();
            allStatusButton.setText(StringRes2.promotion_empty_basket);
            allStatusButton.setEnabled(false);
            // Not_Choose uses its own basket color and background instead of showSoldOutStatus.
            allStatusButton.setTextColor(getContext().getColor(app.resource.ids.ColorRes2.basket_can_not_buy));
            allStatusButton.setBackground(getContext().getDrawable(DrawableResources.bg_basket_can_not_buy));
        } else if (mode == ProductButtonMode.Back_In_Stock_Alert) {
            showAllStatusButton();
            allStatusButton.setText(getContext().getString(StringRes2.btn_back_in_stock_alert));
            allStatusButton.setEnabled(true);
            ThemeColorManager.getInstance().applyPrimaryButtonStyle(allStatusButton);

            if (this.onButtonClickListener != null) {
                allStatusButton.setOnClickListener(new ClickDispatcher(this, 3));
            }
        } else if (mode == ProductButtonMode.Cancel_Back_In_Stock_Alert) {
            showAllStatusButton();
            allStatusButton.setText(getContext().getString(StringRes2.btn_cancel_back_in_stock_alert));
            allStatusButton.setEnabled(true);
            ThemeColorManager.getInstance().applySecondaryButtonStyle(allStatusButton);

            if (this.onButtonClickListener != null) {
                allStatusButton.setOnClickListener(new SwitchClickListener(this, 3));
            }
        } else if (mode == ProductButtonMode.Sold_Out_No_Restock) {
            showSoldOutStatus(getContext().getString(app.promotion.StringRes2.salepage_sold_out_no_restock));
        } else if (mode == ProductButtonMode.Sold_Out_Restock) {
            showSoldOutStatus(getContext().getString(app.promotion.StringRes2.salepage_sold_out_restock));
        } else if (mode == ProductButtonMode.UnableToBuy) {
            showSoldOutStatus(getContext().getString(StringRes2.btn_label_unable_to_purchase));
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
