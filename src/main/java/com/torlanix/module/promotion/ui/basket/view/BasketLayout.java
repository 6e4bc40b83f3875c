/*
 * Displays a promotion basket: a horizontal list of chosen sale-page SKUs that slides up above a
 * calculate bar, plus a button that moves the whole basket into the shopping cart. initBasket must
 * run first; it creates the basket state, binds the switch, calculate and cart click listeners,
 * and asks the server for a first calculation. Each add, remove or clear edits basket.item's list
 * in place. It then gives the adapter a reversed Gson copy, updates the empty and cart-button
 * states, and calls refreshCalculation, whose reply goes to BasketUpdateObserver. Animations and
 * pending calculate calls are cancelled on detach.
 */
package com.torlanix.module.promotion.ui.basket.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import promotion.basket.ui.BasketItemState;
import promotion.basket.ui.BasketLayoutCallback;
import promotion.basket.ui.BasketSalePageAdapter;
import promotion.basket.ui.BasketUpdateObserver;
import promotion.basket.ui.BasketViewContext;
import promotion.basket.ui.SpacingItemDecoration;

import shoppingcart.salepage.CartActions;

import com.google.gson.Gson;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.config.ConfigManager;
import com.torlanix.data.model.promotion.basket.item.BasicBasketItem;
import com.torlanix.data.model.promotion.basket.item.BasicBasketTelreMex;
import com.torlanix.data.model.promotion.basket.item.CalculateBasketItem;
import com.torlanix.data.model.promotion.v2.PromoteTelreMex;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.location.PromotionLabels;

import app.rx.CompositeDisposableHelper;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import api2.GsonHolder;

import app.modules.ModuleRegistry;

import app.checkout.limit.PromotionTelreMexItem;

import app.promotion.BackgroundRes;
import app.resource.ids2.ColorIds;
import app.shoppingcart2.LayoutRes2;
import app.promotion.StringRes2;
import app.promotion.ViewIds;

import router.ShoppingCartNavigator;

import app.startup3.FlowableTransformers;

import app.theme.TintUtils;

import app.salepage3.DimenUtils;
import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;

public class BasketLayout extends RelativeLayout {

    /**
     * Insert and scroll position for new entries; it is 0 because getBasketItemList puts the
     * newest entry first.
     */
    public static final int INITIAL_VALUE = 0;

    /**
     * Implemented by the hosting screen. The click listeners and clearBasketItems cast the
     * listener set here to PromoteDetailFragment.BasketItemClickListener, so any other
     * implementation fails at those casts.
     */
    public interface OnBasketItemClickListener {
        void onRemoveItemClick(long salePageId, long skuId, int position, String title);
    }

    /**
     * The click listeners choose OpenBasket when itemLayout is not visible and CloseBasket when it
     * is.
     */
    public enum BasketVisibility {
        OpenBasket, CloseBasket
    }

    /**
     * Hands the calculate reply's observer (BasketUpdateObserver) the layout whose texts it sets.
     */
    public static final class BasketLayoutCallbackImpl implements BasketLayoutCallback {
        public final BasketLayout layout;

        public BasketLayoutCallbackImpl(BasketLayout layout) {
            this.layout = layout;
        }
    }

    /**
     * Set by initBasket; goToShoppingCart finishes this activity when the basket was opened from
     * the cart.
     */
    public FragmentActivity activity;
    /**
     * Created in the constructor; after every basket change its items field is replaced with a
     * fresh copy rather than edited in place.
     */
    public final BasketSalePageAdapter adapter;
    public final RelativeLayout switchLayout;
    public final RecyclerView itemRecyclerView;
    /**
     * Slides up and down in animateBasket; both toggle listeners read its visibility to decide
     * whether to open or close.
     */
    public final RelativeLayout itemLayout;

    // calculate
    public final RelativeLayout calculateLayout;
    public final TextView discountTitle;
    public final TextView conditionTitle;

    /**
     * Shown in place of the recycler view whenever the basket copy has no entries (see
     * updateEmptyState).
     */
    public final TextView emptyText;

    // go to shopping cart
    public boolean fromShoppingCart = false;
    /**
     * While the basket is empty this button is only styled as unavailable; its listener checks for
     * emptiness itself and returns.
     */
    public final TextView goToCartButton;

    // view shadow
    public final View calculateShadow;
    /**
     * Tinted with the theme border color in initBasket.
     */
    public final View basketLine;

    // switch
    public final ImageView switchBackground;
    /**
     * Rotated to an absolute 180 degrees when the basket opens and back to 0 when it closes,
     * unlike the relative translations of the layouts.
     */
    public final ImageView switchButton;

    // crm
    public boolean isCrmMemberPromotion = false;
    public final TextView crmMemberTag;

    /**
     * Null until initBasket runs, so every other basket method needs initBasket first. item holds
     * the live list of entries; selected records whether the last add merged into an existing
     * entry.
     */
    public BasketItemState basket;

    /**
     * Fills the member tag with a formatted string that embeds the loyalty label looked up for the
     * given level.
     */
    public void setCrmMemberLevel(String level) {
        final String tagText = getContext().getString(StringRes2.promotion_detail_crm_member_tag,
            PromotionLabels.getLoyaltyLabel(getContext(), level));

        crmMemberTag.setText(tagText);
    }

    public void setIsCrmMemberPromotion(boolean isCrmMemberPromotion) {
        this.isCrmMemberPromotion = isCrmMemberPromotion;
    }

    /**
     * Shared holder for this view's context and subscription set. refreshCalculation adds its
     * calls to it, onDetachedFromWindow clears them, and ShoppingCartClickListener passes it on to
     * its stream.
     */
    public final BasketViewContext helper;

    /**
     * The same listener goes to the adapter, for per-item remove taps, and to this layout, for the
     * casts in the click listeners and in clearBasketItems.
     */
    public void setOnBasketItemClickListener(OnBasketItemClickListener itemClickListener) {
        adapter.itemListener = itemClickListener;
        this.itemClickListener = itemClickListener;
    }

    public BasketLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context viewContext = getContext();
        BasketViewContext basketViewContext = new BasketViewContext();
        // The subscription set is created before any view work, so later refreshCalculation calls
        // always have somewhere to register.
        basketViewContext.subscription = new CompositeDisposableHelper();
        basketViewContext.context = viewContext;
        helper = basketViewContext;
        // Inflated without a parent; the views are looked up on this detached tree, and the tree
        // becomes this layout's only child at the end.
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes2.promotion_discount_basket_item, null);
        switchLayout = (RelativeLayout) view.findViewById(ViewIds.basket_switch_layout);
        itemLayout = (RelativeLayout) view.findViewById(ViewIds.basket_item_layout);

        calculateLayout = (RelativeLayout) view.findViewById(ViewIds.basket_calculate_layout);
        itemRecyclerView = (RecyclerView) view.findViewById(ViewIds.basket_item_recycler_view);

        discountTitle = (TextView) view.findViewById(ViewIds.basket_calculate_discount_title);
        conditionTitle = (TextView) view.findViewById(ViewIds.basket_calculate_condition_title);

        emptyText = (TextView) view.findViewById(ViewIds.empty_text);

        goToCartButton = (TextView) view.findViewById(ViewIds.basket_go_to_shopping_cart_btn);

        calculateShadow = view.findViewById(ViewIds.calculate_view_shadow);
        basketLine = view.findViewById(ViewIds.basket_line);

        switchBackground = (ImageView) view.findViewById(ViewIds.basket_switch_bg);
        switchButton = (ImageView) view.findViewById(ViewIds.basket_switch_btn);

        // crm
        crmMemberTag = (TextView) view.findViewById(ViewIds.tag);

        //init calculate's positon
        int offset = DimenUtils.dpToPx(156.0F, getContext().getResources().getDisplayMetrics());

        // Both layouts move down by the same 156dp in a short 50ms animation, so they stay
        // aligned. animateBasket later moves them by itemLayout's height relative to this starting
        // point.
        itemLayout.animate().setDuration(50).translationYBy(offset).start();
        switchLayout.animate().setDuration(50).translationYBy(offset).start();

        //init adapter
        adapter = new BasketSalePageAdapter();
        // A plain horizontal, non-reversed list; the newest entry shows first only because
        // getBasketItemList reverses the order.
        itemRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        itemRecyclerView.addItemDecoration(new SpacingItemDecoration());
        itemRecyclerView.setAdapter(this.adapter);

        addView(view);
    }

    /**
     * Replaces any previous basket with an empty, unselected one for the given promotion and shop.
     * fromShoppingCart later decides how goToShoppingCart leaves the screen.
     */
    public final void initBasket(FragmentActivity activity, int promotionId, int shopId, boolean fromShoppingCart) {
        this.activity = activity;
        this.fromShoppingCart = fromShoppingCart;
        BasketItemState state = new BasketItemState();
        state.selected = false;

        BasicBasketItem item = new BasicBasketItem();
        state.item = item;
        item.setPromotionId(promotionId);
        item.setShopId(shopId);
        basket = state;

        TintUtils.tintImageView(switchBackground, ThemeColors.getBorderStyleColor(),
            ThemeColors.getBorderStyleColor());

        // tint color
        basketLine.setBackgroundColor(ThemeColors.getBorderStyleColor());

        // The new basket is empty, so the button gets the unavailable style here.
        updateGoToCartButton();

        // bind listener
        switchLayout.setOnClickListener(new BasketSwitchClickListener(this));
        // The calculate bar toggles the basket exactly as the switch does, only under a different
        // tracking label.
        calculateLayout.setOnClickListener(new BasketCalculateClickListener(this));
        goToCartButton.setOnClickListener(new ShoppingCartClickListener(this));

        // Requests the first calculation, for the still-empty basket.
        refreshCalculation();
    }

    /**
     * An empty basket copy gets the can-not-buy background and text color; otherwise the theme's
     * primary button style is applied. Only the look changes here.
     */
    public final void updateGoToCartButton() {
        if (getBasketItemList().isEmpty()) {
            goToCartButton.setBackground(getContext().getResources().getDrawable(BackgroundRes.bg_basket_can_not_buy));
            goToCartButton.setTextColor(getContext().getResources().getColor(ColorIds.basket_can_not_buy));
        } else {
            ThemeColorManager.getInstance().applyPrimaryButtonStyle(goToCartButton);
        }
    }

    /**
     * Adds qty units of one SKU from a sale page and merges entries by sale page id plus SKU id.
     * The int sale page id is widened to long so it can be compared with stored ids.
     */
    public final void addSalePageToBasket(PromotionTelreMexItem item, int promotionId, long skuId, int qty, String skuProperty, BigDecimal skuPrice) {
        int salePageId = item.telreMex.getSalePageId();
        PromoteTelreMex salePage = item.telreMex;
        String imageUrl = salePage.getSalePageImageUrl();
        String title = salePage.getTitle();
        BasketItemState state = this.basket;
        long saleId = salePageId;
        BasicBasketItem basketItem = state.item;
        // On the first entry, the promotion id comes from the argument and the shop id comes from
        // AppConfig, overwriting what initBasket stored.
        if (basketItem.getTelreMex().isEmpty()) {
            basketItem.setPromotionId(promotionId);
            basketItem.setShopId(AppConfig.INSTANCE.getShopId());
            List<BasicBasketTelreMex> telreMex = basketItem.getTelreMex();
            BasicBasketTelreMex newItem = new BasicBasketTelreMex();
            newItem.setSalePageId(saleId);
            newItem.setSaleProductSKUId(skuId);
            newItem.setQty(qty);
            newItem.setPrice(skuPrice);
            newItem.setSalePageImageUrl(imageUrl);
            newItem.setSkuProperty(skuProperty);
            newItem.setTitle(title);
            telreMex.add(newItem);
        } else {
            List<BasicBasketTelreMex> telreMex = basketItem.getTelreMex();
            // Example: if the basket holds page 10, SKU 1, qty 2, then adding page 10, SKU 1, qty
            // 3 leaves one entry with qty 5; adding page 10, SKU 2 appends a new entry.
            if (telreMex != null) {
                // the same sku already in the basket only gets its quantity raised
                boolean exists = false;
                for (int i = 0; i < telreMex.size(); i++) {
                    long existingSalePageId = telreMex.get(i).getSalePageId();
                    long existingSkuId = telreMex.get(i).getSaleProductSKUId();
                    if (existingSalePageId == saleId && existingSkuId == skuId) {
                        BasicBasketTelreMex existing = telreMex.get(i);
                        existing.setQty(existing.getQty() + qty);
                        exists = true;
                        break;
                    }
                }
                // Set only on this path; it is true when an existing entry was merged, and the
                // notification choice below reads it.
                state.selected = exists;
                if (!exists) {
                    BasicBasketTelreMex newItem = new BasicBasketTelreMex();
                    newItem.setSalePageId(saleId);
                    newItem.setSaleProductSKUId(skuId);
                    newItem.setQty(qty);
                    newItem.setPrice(skuPrice);
                    newItem.setSalePageImageUrl(imageUrl);
                    newItem.setSkuProperty(skuProperty);
                    newItem.setTitle(title);
                    telreMex.add(newItem);
                }
            }
        }
        // The adapter gets a reversed copy, so an entry appended at the end of the live list
        // appears at position 0.
        adapter.items = getBasketItemList();

        updateEmptyState();
        updateGoToCartButton();
        refreshCalculation();

        // A single entry or a merged quantity redraws the whole list. A genuinely new SKU among
        // several is inserted at 0 and scrolled into view; for example, live [A, B] plus C gives
        // the copy [C, B, A].
        if (getBasketItemList().size() == 1) {
            adapter.notifyDataSetChanged();
        } else {
            //add
            if (this.basket.selected) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemInserted(INITIAL_VALUE);
                itemRecyclerView.scrollToPosition(INITIAL_VALUE);
            }
        }
    }

    // copy of the basket through Gson, newest item first
    private List<BasicBasketTelreMex> getBasketItemList() {
        Gson gson = GsonHolder.gson;
        // The JSON round trip yields separate objects, so callers can keep or change the result
        // without touching basket.item. For example, live [A, B, C] gives [C, B, A].
        BasicBasketItem item = gson.fromJson(GsonHolder.gson.toJson(basket.item), BasicBasketItem.class);
        ArrayList<BasicBasketTelreMex> updateList = new ArrayList<>();
        // Gson returns null when basket.item serializes to null, which gives an empty list here.
        if (item != null) {
            for (int i = 0; i < item.getTelreMex().size(); i++) {
                updateList.add(0, item.getTelreMex().get(i));
            }
        }
        return updateList;
    }

    // asks the server to recalculate the basket
    public final void refreshCalculation() {
        Gson gson = GsonHolder.gson;
        // Re-parsing into CalculateBasketItem keeps only the fields that class maps, because Gson
        // skips unknown names; re-serializing it yields the request body.
        String json = gson.toJson(gson.fromJson(GsonHolder.gson.toJson(basket.item), CalculateBasketItem.class));

        BasketLayoutCallbackImpl basketLayoutCallback = new BasketLayoutCallbackImpl(this);
        String locale = ConfigManager.INSTANCE.getLocale();
        // The reply goes to a BasketUpdateObserver holding a callback around this layout, which
        // gives it access to the views it updates.
        Disposable disposable = (Disposable) FlowableTransformers.applySchedulers(
                TorlaNixApiClient.instance.webApiService.getBasketListAfterCalculate(json, locale))
                .subscribeWith(new BasketUpdateObserver(basketLayoutCallback));
        // Registered so that onDetachedFromWindow can drop a reply that is still pending.
        helper.subscription.add(disposable);
    }

    /**
     * Under one entry, the empty text replaces the list; otherwise the list is shown and the text
     * is hidden.
     */
    public final void updateEmptyState() {
        if (getBasketItemList().size() < 1) {
            emptyText.setVisibility(View.VISIBLE);
            itemRecyclerView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            itemRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public static void goToShoppingCart(BasketLayout layout) {
        if (layout.fromShoppingCart) {
            // When the basket was opened from the cart, no new cart screen is opened; instead the
            // cart step is set to GetShoppingCart and the activity given to initBasket is
            // finished.
            ModuleRegistry.INSTANCE.getCartComponent().getCartDataManager().setStep(CartActions.CartStep.GetShoppingCart);
            layout.activity.finish();
        } else {
            new ShoppingCartNavigator(layout.getContext()).openShoppingCart();
        }
    }

    /**
     * Gives the listeners in this package the private reversed copy of the basket.
     */
    public static List<BasicBasketTelreMex> listBasketItems(BasketLayout layout) {
        return layout.getBasketItemList();
    }

    /**
     * The argument must not be basket.item's own list, because that list is cleared first and the
     * loop would then see nothing; callers pass a copy from listBasketItems.
     */
    public final void clearBasketItems(List<BasicBasketTelreMex> basketSalePageLists) {
        basket.item.getTelreMex().clear();

        for (int i = 0; i < basketSalePageLists.size(); i++) {
            OnBasketItemClickListener listener = this.itemClickListener;
            long salePageId = basketSalePageLists.get(i).getSalePageId();
            // Each listed sale page is marked on the fragment held by the item click listener,
            // which must be a BasketItemClickListener.
            PromoteDetailFragment.markSalePageInBasket(((PromoteDetailFragment.BasketItemClickListener) listener).fragment, salePageId);
        }
        // Only the adapter's items are replaced here; no adapter notification is sent by this
        // method.
        refreshCalculation();
        adapter.items = getBasketItemList();
        updateEmptyState();
        updateGoToCartButton();
    }

    /**
     * Removes the first live entry matching both ids. position is the index in the adapter's
     * reversed list and is used only for the removal notification.
     */
    public final void removeSalePage(int position, long salePageId, long skuId) {
        List<BasicBasketTelreMex> list = basket.item.getTelreMex();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                long removeSalePageId = list.get(i).getSalePageId();
                long removeSkuId = list.get(i).getSaleProductSKUId();
                if (removeSalePageId == salePageId && removeSkuId == skuId) {
                    list.remove(list.get(i));
                    break;
                }
            }
        }
        adapter.items = getBasketItemList();
        updateEmptyState();
        updateGoToCartButton();
        refreshCalculation();
        adapter.notifyItemRemoved(position);
    }

    /**
     * Returns the sale page ids in the basket, read from a Gson copy; several SKUs from one page
     * collapse into a single id.
     */
    public Set<Long> getBasketMap() {
        Gson gson = GsonHolder.gson;
        BasicBasketItem basketItem = gson.fromJson(GsonHolder.gson.toJson(basket.item), BasicBasketItem.class);
        HashSet<Long> basketSalePageLists = new HashSet<>();
        if (basketItem != null) {
            for (int i = 0; i < basketItem.getTelreMex().size(); i++) {
                basketSalePageLists.add(basketItem.getTelreMex().get(i).getSalePageId());
            }
        }
        return basketSalePageLists;
    }

    /**
     * Null until setOnBasketItemClickListener runs.
     */
    public OnBasketItemClickListener itemClickListener;

    @Override
    public final void onDetachedFromWindow() {
        // Stops the running slide and rotation animations and clears the calculate calls that
        // refreshCalculation registered.
        super.onDetachedFromWindow();
        itemLayout.animate().cancel();
        switchLayout.animate().cancel();
        switchButton.animate().cancel();
        helper.subscription.clear();
    }

    /**
     * The basket animation
     */
    public final void animateBasket(final BasketVisibility visibility) {

        int itemLayoutYBy;
        float calculateButtonRotation;

        // Both constants are handled; the default branch would move and rotate nothing.
        switch (visibility) {
            case OpenBasket:
                itemLayoutYBy = -itemLayout.getHeight();
                calculateButtonRotation = 180;
                break;
            case CloseBasket:
                itemLayoutYBy = itemLayout.getHeight();
                calculateButtonRotation = 0;
                break;
            default:
                itemLayoutYBy = 0;
                calculateButtonRotation = 0;
                break;
        }

        // translationYBy is relative, so each open must be followed by a close to return to the
        // same spot. Only this animation carries the listener, which re-enables the two toggles
        // the click listeners disabled.
        itemLayout.animate().setDuration(300).translationYBy(itemLayoutYBy)
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // When opening, the item layout becomes visible as soon as the slide
                        // starts, so it is seen moving up; comparing names gives the same result
                        // as comparing the enum values.
                        if (BasketVisibility.OpenBasket.name().equals(visibility.name())) {
                            itemLayout.setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        switchLayout.setEnabled(true);
                        calculateLayout.setEnabled(true);

                        // A close hides the items and the shadow only after the slide ends; an
                        // open shows the shadow at the end.
                        if (BasketVisibility.CloseBasket.name().equals(visibility.name())) {
                            calculateShadow.setVisibility(INVISIBLE);
                            itemLayout.setVisibility(INVISIBLE);
                        } else {
                            calculateShadow.setVisibility(VISIBLE);
                        }
                    }
                }).start();

        // The switch moves by the same amount and for the same 300ms, so it stays attached to the
        // item layout.
        switchLayout.animate().setDuration(300).translationYBy(itemLayoutYBy).start();
        switchButton.animate().setDuration(300).rotation(calculateButtonRotation).start();
    }

}
