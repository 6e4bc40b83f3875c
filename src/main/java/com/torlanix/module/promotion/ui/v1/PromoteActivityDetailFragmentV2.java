/*
 * Shows one promotion's detail as a two-column product grid. onCreate reads the from-cart flag,
 * onCreateView builds an empty adapter and grid, and onResume requests the detail while the
 * adapter holds no items. The response either hands off to the promotion engine page and finishes
 * the activity, or sets the title and fills the adapter by the promotion's condition and discount
 * types. It then installs a span lookup, the adapter and the click listener. Views are tracked
 * once the detail is known, and screen names are tracked in onStart.
 */
package com.torlanix.module.promotion.ui.v1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.startup3.AppContextHolder;
import core.CoreStrings;
import app.startup3.FlowableTransformers;
import app.promotion.StringRes2;
import app.location.PromotionLabels;
import app.shoppingcart2.LayoutRes2;
import app.promotion.ViewIds;
import app.rx.ResultObserver;
import app.salepage3.ElevationLevel;
import app.salepage3.ThemeColors;
import app.modules.ModuleRegistry;
import shoppingcart.salepage.CartActions;
import app.navigation3.PageRoutes;
import app.image.Checkable;
import analytics.AnalyticsTracker;
import promote.PromoteThemeCallback;
import promotion.PromotionDetailObserver;
import app.text.LoadMoreScrollListener;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.product.RestrictedProductDialogHelper;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.ArrayList;

public class PromoteActivityDetailFragmentV2 extends RetrofitActionBarFragment
        implements Checkable {

    /**
     * Created in onCreateView with an empty item list; it is attached to the list only after the
     * detail arrives.
     */
    public PromotionDetailAdapter adapter;
    public RecyclerView promotionList;
    /**
     * Null until the first response; trackPromotionView requires it to be non-null.
     */
    public PromotionDetail promotionDetail;
    /**
     * Set in onAttach only when the activity implements PromoteThemeCallback; otherwise it stays
     * null and onResume skips the callback.
     */
    public PromoteThemeCallback promotionHost;
    /**
     * Read by isAvailable together with fromShoppingCart.
     */
    public boolean cartChecked = false;
    /**
     * Read from the fromshoppingcart argument in onCreate; it picks the screen name in onStart and
     * becomes the adapter's hasFreeGift, which selects the free-gift layouts.
     */
    public boolean fromShoppingCart;

    @Override
    public final ElevationLevel getActionBarLevel() {
        return ElevationLevel.DontChange;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.promote_activity_detail_v2, container, false);
        promotionList = view.findViewById(ViewIds.promotion_list);
        promotionList.setBackgroundColor(ThemeColors.getBodyBgColor());
        promotionList.setOnScrollListener(new LoadMoreScrollListener(null, null));
        FragmentActivity activity = getActivity();
        // This first manager has no span lookup; the response handler replaces it once items
        // exist.
        GridLayoutManager l = new GridLayoutManager(activity, 2);
        promotionList.setLayoutManager(l);
        PromotionDetailAdapter detailAdapter = new PromotionDetailAdapter();
        detailAdapter.listener = null;
        detailAdapter.promotionDetail = promotionDetail;
        // An empty list rather than null, so getItemCount in onResume returns 0 and the first load
        // is triggered.
        detailAdapter.items = new ArrayList<>();
        detailAdapter.hasFreeGift = fromShoppingCart;
        detailAdapter.notifyDataSetChanged();
        detailAdapter.setHasStableIds(true);
        adapter = detailAdapter;
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        RestrictedProductDialogHelper.isRestrictedLiveData.observe(getViewLifecycleOwner(), new PromotionDetailObserver(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        int promotionId = getArguments().getInt("promotionId");
        // On a later resume the detail is already loaded and the view is tracked at once; on the
        // first resume it is null and tracking waits for the response.
        if (promotionDetail != null) {
            trackPromotionView();
        }
        // Requests only while the adapter is empty; a promotion whose types match no layout branch
        // leaves it empty, so every resume requests again.
        if (adapter.getItemCount() == 0) {
            // addDisposable keeps the subscription with the base fragment rather than dropping it.
            addDisposable(FlowableTransformers.applySchedulers(
                    TorlaNixApiClient.instance.webApiService.getPromotionDetailList(promotionId, null, null))
                    .subscribeWith(new ResultObserver<PromotionDetail>() {
                        @Override public void onNext(PromotionDetail promotionData) {
                            promotionDetail = promotionData;
                            // A null result is still stored, so promotionDetail becomes null and
                            // nothing is shown.
                            if (promotionData == null) {
                                return;
                            }
                            // A non-null engine id hands off to that promotion page with the
                            // parsed id and the from-cart flag, then finishes the activity; a
                            // non-numeric id makes parseInt throw NumberFormatException.
                            if (promotionData.PromotionDetail.PromotionEngineId != null) {
                                PageRoutes.navigatePromotionPage(requireActivity(),
                                        Integer.parseInt(promotionData.PromotionDetail.PromotionEngineId),
                                        fromShoppingCart);
                                requireActivity().finish();
                            } else {
                                setActionBarTitle(PromotionLabels.getPromotionLabel(
                                        getContext(),
                                        promotionData.PromotionDetail.PromotionConditionType,
                                        promotionData.PromotionDetail.PromotionConditionDiscountType
                                ));
                                adapter.promotionDetail = promotionDetail;
                                adapter.items = new ArrayList<>();
                                Promotion promotion = promotionData.PromotionDetail;
                                // Cases: a total-qty or total-price discount adds a gift banner,
                                // plus the category runs unless hasFreeGift is set. A reach-qty
                                // fixed price adds a gift banner, plus a title and every target
                                // page unless hasFreeGift is set. A total-price free gift adds a
                                // promotion banner plus target pages. Any other type adds nothing.
                                boolean isCategoryType = PromotionLabels.isTotalQtyDiscount(
                                        promotion.PromotionConditionType, promotion.PromotionConditionDiscountType);
                                // This is the from-cart flag that onCreateView copied into the
                                // adapter.
                                boolean hasFreeGift = adapter.hasFreeGift;
                                // Item layout depends on the promotion's condition and discount types
                                if (!isCategoryType && !PromotionLabels.isTotalPriceDiscount(
                                        promotion.PromotionConditionType, promotion.PromotionConditionDiscountType)) {
                                    if (PromotionLabels.isReachQtyFixedPrice(
                                            promotion.PromotionConditionType, promotion.PromotionConditionDiscountType)) {
                                        adapter.items.add(new PromotionDetailItem.GiftBannerItem());
                                        if (!hasFreeGift) {
                                            ArrayList<SalePageShort> targetTelreMex = adapter.promotionDetail.TargetTelreMex;
                                            ArrayList<PromotionDetailItem> productItems = new ArrayList<>();
                                            int salePageCount = targetTelreMex.size();
                                            if (salePageCount != 0) {
                                                productItems.add(new PromotionDetailItem.PromotionTitleItem(
                                                        AppContextHolder.getAppContext().getResources().getString(CoreStrings.promotion_products)));
                                                // Unlike buildProductItems, there is no cap of 10,
                                                // no spacer and no more row; items alternate by
                                                // index, so 3 pages give title, dot, plain, dot.
                                                for (int i = 0; i < salePageCount; i++) {
                                                    SalePageShort salePageShort = targetTelreMex.get(i);
                                                    if (i % 2 == 0) {
                                                        productItems.add(new PromotionDetailItem.SalePageShortDotItem(salePageShort, false));
                                                    } else {
                                                        productItems.add(new PromotionDetailItem.SalePageShortPlainItem(salePageShort, false));
                                                    }
                                                }
                                            }
                                            adapter.items.addAll(productItems);
                                        }
                                    } else if (PromotionLabels.isTotalPriceFreeGift(
                                            promotion.PromotionConditionType, promotion.PromotionConditionDiscountType)) {
                                        adapter.items.add(new PromotionDetailItem.PromotionBannerItem());
                                        if (hasFreeGift) {
                                            // From the cart every target page is listed as a
                                            // free-gift item; for example, 12 pages give a header
                                            // plus 12 items.
                                            adapter.items.addAll(PromotionDetailAdapter.buildProductItems(
                                                    adapter.promotionDetail.TargetTelreMex, true));
                                        } else {
                                            // Otherwise at most 10 pages are shown, with a more
                                            // row beyond 10, followed by each shop category's run.
                                            adapter.items.addAll(PromotionDetailAdapter.buildProductItems(
                                                    adapter.promotionDetail.TargetTelreMex, false));
                                            adapter.items.addAll(PromotionDetailAdapter.buildCategoryItems(
                                                    adapter.promotionDetail.ShopCategoryTelreMex));
                                        }
                                    }
                                } else {
                                    adapter.items.add(new PromotionDetailItem.GiftBannerItem());
                                    if (!hasFreeGift) {
                                        adapter.items.addAll(PromotionDetailAdapter.buildCategoryItems(
                                                adapter.promotionDetail.ShopCategoryTelreMex));
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // The grid asks this lookup how many of the two columns each
                                // position takes.
                                PromotionSpanSizeLookup spanSizeLookup = new PromotionSpanSizeLookup();
                                spanSizeLookup.adapter = adapter;
                                // Caching span indexes avoids recomputing them on every layout
                                // pass; it relies on spans not changing while the items stay the
                                // same.
                                spanSizeLookup.setSpanIndexCacheEnabled(true);
                                GridLayoutManager layoutManager = new GridLayoutManager(
                                        getActivity(), 2);
                                layoutManager.setSpanSizeLookup(spanSizeLookup);
                                // Replaces the lookup-less manager from onCreateView.
                                promotionList.setLayoutManager(layoutManager);
                                promotionList.setAdapter(adapter);
                                // The adapter copies this listener into each holder it creates, so
                                // holders made while it was still null keep a null listener.
                                adapter.listener = new PromoteDetailItemListener(PromoteActivityDetailFragmentV2.this);
                                trackPromotionView();
                            }
                        }
                    }));
        }
        // Runs on every resume, even before the request completes.
        adapter.notifyDataSetChanged();
        if (promotionHost != null) {
            // Asks the host for LevelOne elevation each time the fragment resumes.
            promotionHost.onPromotionSelected(
                    ElevationLevel.LevelOne
            );
        }
    }

    /**
     * Lets each item choose its width in the two-column grid.
     */
    public final class PromotionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        public PromotionDetailAdapter adapter;

        @Override
        public int getSpanSize(int position) {
            if (adapter == null) {
                // Without an adapter, each cell takes one column.
                return 1;
            }

            // The item decides its own width; a value of 2 fills the whole row.
            return adapter.items.get(position).getSpanSize();
        }
    }

    /**
     * Needs a non-null promotionDetail; it records a view under the promotion detail screen name,
     * with a label built from the condition and discount types and the promotion id from the
     * arguments.
     */
    public final void trackPromotionView() {
        int promotionId = getArguments().getInt("promotionId");
        String label = PromotionLabels.getPromotionLabel(
                getContext(),
                promotionDetail.PromotionDetail.PromotionConditionType,
                promotionDetail.PromotionDetail.PromotionConditionDiscountType);
        AnalyticsTracker.Helper.getInstance().trackView(getString(StringRes2.fa_promotion_detail),
                label, String.valueOf(promotionId));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The from-cart flag picks which screen name is tracked.
        if (fromShoppingCart) {
            trackPage(getString(StringRes2.ga_shoppingcart_promote_activity_screen_name));
        } else {
            trackPage(getString(StringRes2.ga_promote_activity_screen_name));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other activity leaves promotionHost null.
        if (activity instanceof PromoteThemeCallback) {
            this.promotionHost = ((PromoteThemeCallback) activity);
        }
    }

    @Override
    public boolean isAvailable() {
        // When opened from the cart with cartChecked set, it resets the cart step to
        // GetShoppingCart; in every path it returns false.
        if (fromShoppingCart && cartChecked) {
            ModuleRegistry.INSTANCE.getCartComponent().getCartDataManager().setStep(CartActions.CartStep.GetShoppingCart);
            return false;
        }
        return false;
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present; the flag defaults to false and is read before onCreateView
        // uses it.
        fromShoppingCart = getArguments().getBoolean("fromshoppingcart", false);
    }

}
