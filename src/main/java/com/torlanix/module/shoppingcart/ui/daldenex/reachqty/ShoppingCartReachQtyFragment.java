/*
 * Shows one reach-quantity promotion as a two-column grid: the cart's matching promotion row, the
 * promotion detail, then the target sale pages two per row, paged in as the list scrolls. Each
 * resume calls loadPromotionDetails, which on an empty adapter chains a cart fetch into the first
 * detail page; once rows exist it follows the shared CartActions step, either refetching the cart
 * or using the presenter's copy, then rematches the promotion rows. An add-to-cart result from a
 * sale-page row sets that step back to fetching the cart. Requests are tracked in two disposable
 * containers, both cleared on stop.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.reachqty;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.location.RefreshListener;

import com.google.gson.JsonParser;
import com.torlanix.base.config.ConfigManager;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.utils.AppNavigator;

import app.text.LoadMoreScrollListener;

import app.shoppingcart.reachqty.AlternatingMarginDecoration;
import app.shoppingcart.reachqty.ReachQtyAdapter;
import app.shoppingcart.reachqty.ReachQtySubscriber;
import app.shoppingcart.reachqty.RenvoTor;

import app.image.Checkable;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import app.cart.result.EmptyResult;
import app.cart.result.NullResult;
import app.cart.result.PromotionDetailResult;
import app.cart.result.ResultProvider;
import app.cart.result.ShoppingCartPromotionResult;

import app.dialogs.AlertDialogHelper;

import shoppingcart.salepage.CartActions;
import shoppingcart.salepage.CartResultListener;

import shoppingcart.api.ShoppingCartApi;

import shoppingcart.viewholder.PromotionViewHolder;
import shoppingcart.viewholder.ReachQtyViewHolder;

import app.rx.CompositeDisposableHelper;
import app.rx.ResultObserver;

import app.startup3.AppContextHolder;
import app.startup3.FlowableTransformers;
import app.promotion.StringRes2;

import stripe.IdResources;
import app.shoppingcart2.LayoutRes2;
import app.shoppingcart2.StringResourceIds;

import talvirel.CartPreviewPrefs;
import talvirel.PromoCodePrefs;

import api2.ApiReturnCode;
import api2.GsonHolder;

import app.util.DimensionUtils;


import androidx.fragment.app.FragmentActivity;

@Deprecated
public class ShoppingCartReachQtyFragment extends AbsShoppingCartReachQtyFragment
        implements LoadMoreScrollListener.LoadMoreListener, Checkable, RefreshListener {

    /**
     * Key for the promotion id in the fragment arguments; the hosting activity writes it and
     * onCreateView reads it.
     */
    static final String INPUT_ARG_PROMOTION_ID = "promotion_id";

    /**
     * Start index for the first detail page; later pages start at the count of sale pages already
     * listed.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Holds the detail-page subscriptions, kept apart from the inherited container that holds the
     * cart reloads; onStop clears both.
     */
    public final CompositeDisposableHelper pageDisposables = new CompositeDisposableHelper();

    /**
     * Set once loadPromotionDetails has started a cart reload through the step path; while set,
     * onRefresh and isAvailable move the shared step back to GetShoppingCart.
     */
    public boolean needsRefresh;

    /**
     * Mixed rows of promotion, spacer, detail and sale-page results; after the first load it is
     * the same list object as adapter.items, so additions here reach the adapter.
     */
    public final ArrayList items = new ArrayList<>();

    public ReachQtyAdapter adapter;

    /**
     * Latest cart, from the first load's flatMap, an API5001 response or the presenter's stored
     * copy.
     */
    public ShoppingCartV4 shoppingCart;

    /**
     * Used both as the id of the detail request and to find the matching entry in the cart's
     * reach-quantity promotion list.
     */
    public int promotionId;

    public ProgressBar progressBar;

    public RecyclerView recyclerView;

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(getString(StringRes2.shoppingcart_select_coupon_combination));
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                         @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getInt returns 0 when the key is absent.
        promotionId = getArguments().getInt(INPUT_ARG_PROMOTION_ID);
        View view = inflater.inflate(LayoutRes2.shoppingcart_reachqty, null);
        recyclerView = view.findViewById(IdResources.shoppingcart_reachqty_recyclerview);
        progressBar = view.findViewById(IdResources.shoppingcart_reachqty_progressbar);

        // Two spans per row: with the lookup below, two sale pages share a row and every other row
        // type fills a whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Indexes this fragment's items rather than the adapter's, so it relies on
            // adapter.items being this same list, as set after the first load.
            @Override
            public int getSpanSize(int position) {
                // Sale pages take half a row, all other items the full row
                if (items.get(position) instanceof RenvoTor) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });

        AlternatingMarginDecoration itemDecoration = new AlternatingMarginDecoration();
        // Margins are given in dp and converted to pixels with the application context.
        itemDecoration.leftMargin = DimensionUtils.dpToPx(AppContextHolder.getAppContext(), 6);
        itemDecoration.rightMargin = DimensionUtils.dpToPx(AppContextHolder.getAppContext(), 4);
        itemDecoration.bottomMargin = DimensionUtils.dpToPx(AppContextHolder.getAppContext(), 9);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new ReachQtyAdapter();
        // Sale-page row callbacks: a cart result sets the step to GetShoppingCart, and completion
        // then calls loadPromotionDetails, which with rows present reloads the cart.
        adapter.salePageListener = new ReachQtyViewHolder.Listener() {
            @Override
            public FragmentActivity getHostActivity() {
                return getActivity();
            }

            // An added item changes the cart, so the next load fetches it again.
            @Override
            public void onAddToCartResult() {
                promotionPresenter.setStep(CartActions.CartStep.GetShoppingCart);
            }

            // Reloads the cart and refreshes the promotion rows with it.
            @Override
            public void onAddToCartCompleted() {
                loadPromotionDetails();
            }
        };

        adapter.promotionListener = new PromotionViewHolder.Listener() {
            @Override
            public FragmentActivity getHostActivity() {
                return getActivity();
            }
        };
        recyclerView.setAdapter(adapter);
        // Registers this fragment as the load-more listener, which drives onLoadMore.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, null));

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume: the first time it builds the list, later it follows the shared
        // cart step.
        loadPromotionDetails();
    }

    /**
     * Fetches the cart with the shop, version, preview type, promo code and member flag, then acts
     * on the response's return code; each case hides the progress bar first.
     */
    public final void loadShoppingCart() {
        progressBar.setVisibility(View.VISIBLE);

        CartResultListener listener = new CartResultListener() {
            @Override
            public void onSuccess(ShoppingCartV4 shoppingCart) {
                if (progressBar == null) {
                    return;
                }

                progressBar.setVisibility(View.GONE);

                // Codes outside these five cases change nothing beyond hiding the progress bar.
                switch (ApiReturnCode.from(shoppingCart.getReturnCode())) {
                    case API5001:
                        // Stores the cart and rematches each promotion row against it.
                        ShoppingCartReachQtyFragment.this.shoppingCart = shoppingCart;
                        updatePromotionItems();
                        break;

                    case API5002:
                        AlertDialogHelper.showDialog(getActivity(), null,
                                shoppingCart.getMessage(),
                                getString(StringRes2.ok),
                                new OkClickListener(), null, null, false);
                        break;

                    // Shows the message; OK opens the main screen in a new task.
                    case API5003:
                        AlertDialogHelper.showDialog(getActivity(), null,
                                shoppingCart.getMessage(),
                                getString(StringRes2.ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        AppNavigator.startMainActivityNewTask(getActivity());
                                    }
                                }, null, null, false);
                        break;

                    case API5004:

                        // Removes the promotion rows and their NullResult spacers, collecting them
                        // first because removing while iterating would throw
                        // ConcurrentModificationException.
                        ArrayList<ResultProvider> removeItems = new ArrayList<>();
                        for (ResultProvider item : (ArrayList<ResultProvider>) items) {
                            if (item instanceof ShoppingCartPromotionResult) {
                                removeItems.add(item);
                            } else if (item instanceof NullResult) {
                                removeItems.add(item);
                            }
                        }
                        items.removeAll(removeItems);
                        adapter.notifyDataSetChanged();

                        break;

                    case API5009:

                        // Shows the message with a retry button that calls loadShoppingCart again
                        // and a second button that opens the main screen.
                        AlertDialogHelper.showDialog(
                                getActivity(), null,
                                shoppingCart.getMessage(),
                                getString(StringRes2.ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        loadShoppingCart();
                                    }
                                },
                                getString(StringResourceIds.shoppingcart_go_home),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        AppNavigator.startMainActivityNewTask(
                                                getActivity());
                                    }
                                }, false);
                        break;
                }
            }
        };

        ReachQtyErrorHandler errorLogger = new ReachQtyErrorHandler(this);

        PromoCodePrefs promoCodePrefs = new PromoCodePrefs(requireContext());

        Disposable disposable = ShoppingCartApi.getShoppingCart2(
                ConfigManager.getShopId(),
                ConfigManager.getAppVersion(),
                CartPreviewPrefs.Companion.getInstance(getContext()).getCurrentPreviewType(),
                promoCodePrefs.getPromoCode(),
                promoCodePrefs.getPromoCodePoolGroupId(),
                ConfigManager.isMemberFlagTwo() ? 1 : 0)
                .subscribeWith(new ReachQtySubscriber(this, listener, errorLogger));
        // The disposable joins the inherited container and is cleared on the next onStop.
        disposables.add(disposable);
    }

    @Override
    public final void onRefresh() {
        // Only after a cart reload has been started does a refresh move the step back, so the next
        // resume reloads the cart again.
        if (needsRefresh) {
            promotionPresenter.setStep(CartActions.CartStep.GetShoppingCart);
        }
    }

    /**
     * Gives each promotion row the current cart and rematches its promotion list by id; quantity
     * holds the promotion id here. If no entry matches, the row keeps its previous list.
     */
    public final void updatePromotionItems() {
        for (ResultProvider item : (ArrayList<ResultProvider>) items) {
            if (item instanceof ShoppingCartPromotionResult) {
                ShoppingCartPromotionResult promotionResult = (ShoppingCartPromotionResult) item;
                promotionResult.shoppingCart = shoppingCart;
                for (ReachQtyPromotionList promotionList
                        : promotionResult.shoppingCart.getShoppingCartData().getReachQtyPromotionList()) {
                    if (promotionList.getPromotionId() == promotionResult.quantity) {
                        promotionResult.promotionList = promotionList;
                        break;
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends one RenvoTor row per target sale page in response order; null or empty lists add
     * nothing.
     */
    public final void addTargetSalePages(PromotionDetail promotionDetail) {
        if (promotionDetail.TargetTelreMex != null && promotionDetail.TargetTelreMex.size() > 0) {
            for (SalePageShort salePage : promotionDetail.TargetTelreMex) {
                RenvoTor renvoTor = new RenvoTor();
                renvoTor.salePage = salePage;
                items.add(renvoTor);
            }
        }
    }

    /**
     * With an empty adapter this is the first load: fetch the cart, then the first page of
     * details. Otherwise the shared CartActions step picks between refetching the cart and taking
     * the presenter's copy.
     */
    public final void loadPromotionDetails() {
        if (adapter.items.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);

            PromoCodePrefs promoCodePrefs = new PromoCodePrefs(requireContext());

            // The cart response is parsed from its JSON string inside flatMap and stored in
            // shoppingCart, and the detail request for index 0 with page size 50 is chained after
            // it, so the detail handler sees that cart.
            Disposable disposable = (Disposable) ShoppingCartApi.getShoppingCart2(
                    ConfigManager.getShopId(),
                    ConfigManager.getAppVersion(),
                    CartPreviewPrefs.Companion.getInstance(getContext()).getCurrentPreviewType(),
                    promoCodePrefs.getPromoCode(),
                    promoCodePrefs.getPromoCodePoolGroupId(),
                    ConfigManager.isMemberFlagTwo() ? 1 : 0)
                    .flatMap(new Function() {
                        @Override
                        public Object apply(
                                @NonNull Object o) throws Exception {
                            String cartJson = (String) o;
                            ShoppingCartV4 shoppingCartV4 = GsonHolder.gson
                                    .fromJson(new JsonParser().parse(cartJson), ShoppingCartV4.class);

                            shoppingCart = shoppingCartV4;

                            return FlowableTransformers.applyTransform(
                                    TorlaNixApiClient.instance.webApiService.getPromotionDetailList(
                                            promotionId,
                                            DEFAULT_INDEX,
                                            50));
                        }
                    })
                    .subscribeWith(new ResultObserver() {
                        @Override
                        public void onNext(Object o) {
                            PromotionDetail promotionDetail = (PromotionDetail) o;
                            if (progressBar == null) {
                                return;
                            }

                            progressBar.setVisibility(View.GONE);

                            // An empty detail returns with no rows added; the adapter stays empty,
                            // so the next resume repeats the full first load.
                            if (promotionDetail == null ||
                                    promotionDetail.TargetTelreMex == null ||
                                    promotionDetail.TargetTelreMex.size() == 0) {
                                return;
                            }

                            // The promotion row is added, with its NullResult spacer, only when
                            // the cart lists this promotion id.
                            ShoppingCartPromotionResult promotionResult = new ShoppingCartPromotionResult();
                            promotionResult.quantity = promotionId;
                            promotionResult.shoppingCart = shoppingCart;
                            for (ReachQtyPromotionList promotionList
                                    : promotionResult.shoppingCart.getShoppingCartData().getReachQtyPromotionList()) {
                                if (promotionList.getPromotionId() == promotionResult.quantity) {
                                    promotionResult.promotionList = promotionList;
                                    break;
                                }
                            }

                            ReachQtyPromotionList promotionList = promotionResult.promotionList;
                            if (promotionList != null) {
                                items.add(promotionResult);
                                items.add(new NullResult());
                            }

                            // Example order with a match and three sale pages: promotion row,
                            // NullResult, detail row, EmptyResult, then three RenvoTor rows, which
                            // the span lookup lays out as four full-width rows, then two sale
                            // pages side by side and one alone.
                            PromotionDetailResult promotionDetailResult = new PromotionDetailResult();
                            promotionDetailResult.promotionDetail = promotionDetail;
                            items.add(promotionDetailResult);

                            // The spacer and sale pages come after the detail row; page offsets
                            // count only the sale pages.
                            if (promotionDetail.TargetTelreMex != null && promotionDetail.TargetTelreMex.size() > 0) {
                                items.add(new EmptyResult());
                                addTargetSalePages(promotionDetail);
                            }

                            // From here the adapter shares this list, so onLoadMore and
                            // updatePromotionItems change what it shows.
                            adapter.items = items;

                            adapter.notifyDataSetChanged();
                        }
                    });
            // Goes into pageDisposables, cleared on stop along with the cart loads.
            pageDisposables.add(disposable);
        } else {
            // Any other step does nothing.
            switch (promotionPresenter.getStep()) {
                case GetShoppingCart:
                    // Marks that a reload ran and moves the step to FromJson before fetching, so a
                    // later call takes the presenter's cart instead of fetching again.
                    needsRefresh = true;
                    promotionPresenter.setStep(CartActions.CartStep.FromJson);
                    loadShoppingCart();
                    break;

                case FromJson:
                    // Uses the cart held by the presenter without a network request.
                    shoppingCart = promotionPresenter.getShoppingCart();
                    updatePromotionItems();
                    break;
            }
        }
    }

    @Override
    public final void onLoadMore() {
        int promotionId = this.promotionId;
        // The offset is the number of sale pages loaded, not counting header rows.
        int offset = 0;
        // Example: four header rows and 50 sale pages give offset 50, not 54.
        for (Object item : ShoppingCartReachQtyFragment.this.adapter.items) {
            if (item instanceof RenvoTor) {
                offset++;
            }
        }
        Disposable disposable = (Disposable) FlowableTransformers.applyTransform(
                        TorlaNixApiClient.instance.webApiService.getPromotionDetailList(
                                promotionId,
                                offset,
                                50))
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onNext(Object o) {
                        PromotionDetail promotionDetail = (PromotionDetail) o;

                        if (progressBar == null) {
                            return;
                        }

                        // An empty page adds no rows and leaves the offset unchanged, so a later
                        // call asks for the same offset.
                        if (promotionDetail == null ||
                                promotionDetail.TargetTelreMex == null ||
                                promotionDetail.TargetTelreMex.size() == 0) {
                            return;
                        }

                        addTargetSalePages(promotionDetail);

                        adapter.notifyDataSetChanged();
                    }
                });
        pageDisposables.add(disposable);
    }

    @Override
    public final boolean isAvailable() {
        if (needsRefresh) {
            promotionPresenter.setStep(CartActions.CartStep.GetShoppingCart);
        }

        return false;
    }

    @Override
    public final void onStop() {
        super.onStop();

        pageDisposables.clear();
    }
}
