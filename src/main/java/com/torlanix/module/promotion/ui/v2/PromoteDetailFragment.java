package com.torlanix.module.promotion.ui.v2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.event.BasketSkuEvent;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;
import com.torlanix.retrofit.TorlaNixApiClient;

import analytics.AnalyticsTracker;
import app.checkout.limit.PromotionDetailItem;
import app.checkout.limit.PromotionTelreMexItem;
import app.image.Checkable;
import app.promotion.StringRes2;
import app.promotion.ViewIds;
import app.resource.ids.CommonStringRes;
import app.rx.CompositeDisposableHelper;
import app.salepage3.ThemeColors;
import app.shoppingcart.holder.CountDownUpdatable;
import app.startup3.FlowableTransformers;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Set;
import java.util.Timer;

import promote.PromoteCountDownTask;
import promote.PromoteDetailMapper;
import promote.PromoteFinishDialogListener;
import promote.PromoteGridSpacing;
import promote.PromoteTarget;
import promote.PromoteTelreMexSubscriber;
import promote.PromoteThemeCallback;
import promote.PromotionAdapter;

/**
 * The old (v2) promotion page, hosted by v2.PromoteActivity: the promotion's header rows and its
 * sale pages in a two-column grid, with the promotion basket at the bottom. The detail reply goes
 * through PromoteDetailMapper (header rows, then the sale page request) into
 * PromoteTelreMexSubscriber, which attaches the adapter.
 */
public class PromoteDetailFragment extends ActionBarFragment implements Checkable {

    /**
     * Default of an unset int argument. The mapper and the subscribers read it before they touch
     * the fragment.
     */
    public static final int staticState = 0;

    /** Countdown rows are redrawn once a second. */
    public static final long COUNT_DOWN_PERIOD_MILLIS = 1000L;

    public int promotionId;

    /** True when the page was opened from the shopping cart. */
    public boolean isFromShoppingCart;

    /**
     * Opened from the shopping cart, the page is used to pick items for the promotion: the basket
     * goes back to the cart and taps are tracked as select actions.
     */
    public boolean isSelectMode;

    public boolean hasPromotionImage;

    /** Every row of the list, header rows first; the adapter shows this list. */
    public final ArrayList<PromotionDetailItem<?>> displayItems = new ArrayList<>();

    /** The sale page rows of the list. */
    public final ArrayList<PromotionTelreMexItem> salePageItems = new ArrayList<>();

    public PromotionAdapter adapter;
    public RecyclerView recyclerView;
    public final PromoteGridSpacing gridSpacing = new PromoteGridSpacing();
    public PromoteTarget promoteTarget;

    /** The host activity, told the theme colour of the promotion. */
    public PromoteThemeCallback themeCallback;

    /** Shown while the page or a tapped sale page loads. */
    public View loadingView;

    /** Shown while the basket items are added to the shopping cart. */
    public View progressView;

    public BasketLayout basketLayout;

    /** Adapter position and row of the sale page whose SKU dialog is open. */
    public int selectedPosition = RecyclerView.NO_POSITION;
    public PromotionTelreMexItem selectedRenvoTor;

    public final BasketState basketState = new BasketState();

    /** Requests of this page; cleared when its view goes. */
    public final CompositeDisposableHelper disposables = new CompositeDisposableHelper();

    /** Ticks the countdown rows; cancelled when the promotion ends or the view goes. */
    public Timer countDownTimer;
    public final Handler timerHandler = new Handler(Looper.getMainLooper());
    public final Runnable timerRunnable = new CountDownRefresh(this);

    public final BasketMarkObserver basketMarkObserver = new BasketMarkObserver(this);

    /**
     * Whether a sale page went into the basket from this page.
     */
    public static final class BasketState {
        public boolean isAdded;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PromoteThemeCallback) {
            themeCallback = (PromoteThemeCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        promotionId = arguments.getInt("com.torlanix.promotedetail.promotionid", staticState);
        isFromShoppingCart = arguments.getBoolean("com.torlanix.promotedetail.isshoppingcart", false);
        isSelectMode = isFromShoppingCart;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promote_detail_v2_fragment_layout, container, false);
        recyclerView = view.findViewById(ViewIds.promote_detail_recyclerview);
        loadingView = view.findViewById(ViewIds.promote_progressbar);
        progressView = view.findViewById(ViewIds.progressbar);
        basketLayout = view.findViewById(ViewIds.basket_layout);

        recyclerView.setBackgroundColor(ThemeColors.getBodyBgColor());
        // Header rows take the whole width, sale pages one of the two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new RowSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(gridSpacing);

        basketLayout.setOnBasketItemClickListener(new BasketItemClickListener(this));
        basketLayout.adapter.registerAdapterDataObserver(basketMarkObserver);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The SKU dialog posts the chosen SKU of a basket add as a BasketSkuEvent.
        EventBus.getDefault().register(this);
        countDownTimer = new Timer();
        countDownTimer.schedule(new PromoteCountDownTask(this), COUNT_DOWN_PERIOD_MILLIS, COUNT_DOWN_PERIOD_MILLIS);
        loadPromotion();
    }

    /**
     * Loads the promotion's detail; the mapper adds the header rows and chains the sale page
     * request, whose subscriber fills the grid.
     */
    public final void loadPromotion() {
        loadingView.setVisibility(View.VISIBLE);
        disposables.add((Disposable) FlowableTransformers.applySchedulers(
                        TorlaNixApiClient.instance.cdnService.getPromotionV2Detail(AppConfig.INSTANCE.getShopId(), promotionId))
                .flatMap(new PromoteDetailMapper(this))
                .subscribeWith(new PromoteTelreMexSubscriber(this)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        timerHandler.removeCallbacks(timerRunnable);
        EventBus.getDefault().unregister(this);
        basketLayout.adapter.unregisterAdapterDataObserver(basketMarkObserver);
    }

    public final Handler getTimerHandler() {
        return timerHandler;
    }

    public final Runnable getTimerRunnable() {
        return timerRunnable;
    }

    public final void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public final void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    public final void sendGaScreenName(String screenName) {
        trackPage(screenName);
    }

    /**
     * Tells the server message of a failed load; its button closes the page.
     */
    public static void showErrorDialog(PromoteDetailFragment fragment, String message) {
        fragment.hideLoading();
        if (!fragment.isAdded()) {
            return;
        }
        new AlertDialog.Builder(fragment.requireActivity())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(fragment.getString(CommonStringRes.ok), new PromoteFinishDialogListener(fragment))
                .show();
    }

    /**
     * Marks the rows of the sale page as in the basket while any of its SKUs is there, and clears
     * the mark otherwise, then redraws those rows.
     */
    public static void markSalePageInBasket(PromoteDetailFragment fragment, long salePageId) {
        boolean inBasket = fragment.basketLayout.getBasketMap().contains(salePageId);
        for (int i = 0; i < fragment.displayItems.size(); i++) {
            PromotionDetailItem<?> item = fragment.displayItems.get(i);
            if (item instanceof PromotionTelreMexItem && ((PromotionTelreMexItem) item).telreMex.getSalePageId() == salePageId) {
                ((PromotionTelreMexItem) item).hasNextPage = inBasket;
                if (fragment.adapter != null) {
                    fragment.adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * The SKU dialog of a tapped sale page confirmed its SKU: it goes into the basket and its row
     * is redrawn.
     */
    public void onEventMainThread(BasketSkuEvent event) {
        PromotionTelreMexItem item = selectedRenvoTor;
        if (item == null || basketLayout == null) {
            return;
        }
        basketState.isAdded = true;
        basketLayout.addSalePageToBasket(item, promotionId, event.skuId, event.qty, event.skuPropertyName, event.price);
        item.hasNextPage = true;
        if (adapter != null && selectedPosition != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(selectedPosition);
        }
        selectedRenvoTor = null;
        selectedPosition = RecyclerView.NO_POSITION;
    }

    /**
     * Back first closes an open basket.
     */
    @Override
    public boolean isAvailable() {
        if (basketLayout != null && basketLayout.itemLayout.getVisibility() == View.VISIBLE) {
            basketLayout.switchLayout.setEnabled(false);
            basketLayout.calculateLayout.setEnabled(false);
            basketLayout.animateBasket(BasketLayout.BasketVisibility.CloseBasket);
            return true;
        }
        return false;
    }

    /**
     * The listener the fragment gives its basket: answers the basket's item clicks and tracks its
     * clicks under the promotion page category. The basket's views and BasketUpdateObserver reach
     * the fragment through it.
     */
    public static final class BasketItemClickListener implements BasketLayout.OnBasketItemClickListener {
        public final PromoteDetailFragment fragment;

        public BasketItemClickListener(PromoteDetailFragment fragment) {
            this.fragment = fragment;
        }

        public final void trackClick(String label) {
            int category = fragment.isFromShoppingCart
                    ? StringRes2.ga_category_promotepagev2_shoppingcart
                    : StringRes2.ga_category_promotepagev2;
            AnalyticsTracker.logGaEvent(fragment.getString(category), label);
        }

        @Override
        public void onRemoveItemClick(long salePageId, long skuId, int position, String title) {
            fragment.basketLayout.removeSalePage(position, salePageId, skuId);
            markSalePageInBasket(fragment, salePageId);
        }
    }

    /**
     * Sale pages take one of the two columns, every other row the whole width.
     */
    public static final class RowSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public final PromoteDetailFragment fragment;

        public RowSpanSizeLookup(PromoteDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getSpanSize(int position) {
            if (position >= 0 && position < fragment.displayItems.size()
                    && fragment.displayItems.get(position) instanceof PromotionTelreMexItem) {
                return 1;
            }
            return 2;
        }
    }

    /**
     * One countdown tick on the main thread: the countdown rows on screen redraw their time.
     */
    public static final class CountDownRefresh implements Runnable {
        public final PromoteDetailFragment fragment;

        public CountDownRefresh(PromoteDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            RecyclerView list = fragment.recyclerView;
            if (fragment.getView() == null || list == null) {
                return;
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof CountDownUpdatable) {
                    ((CountDownUpdatable) holder).refreshCountDown();
                }
            }
        }
    }

    /**
     * Whenever the basket's list changes (an item added or removed), the in-basket marks of the
     * sale page rows follow the basket.
     */
    public static final class BasketMarkObserver extends RecyclerView.AdapterDataObserver {
        public final PromoteDetailFragment fragment;

        public BasketMarkObserver(PromoteDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged() {
            refreshMarks();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshMarks();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshMarks();
        }

        public void refreshMarks() {
            Set<Long> basketSalePages = fragment.basketLayout.getBasketMap();
            for (int i = 0; i < fragment.displayItems.size(); i++) {
                PromotionDetailItem<?> item = fragment.displayItems.get(i);
                if (item instanceof PromotionTelreMexItem) {
                    PromotionTelreMexItem salePageItem = (PromotionTelreMexItem) item;
                    boolean inBasket = basketSalePages.contains((long) salePageItem.telreMex.getSalePageId());
                    if (salePageItem.hasNextPage != inBasket) {
                        salePageItem.hasNextPage = inBasket;
                        if (fragment.adapter != null) {
                            fragment.adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }
}
