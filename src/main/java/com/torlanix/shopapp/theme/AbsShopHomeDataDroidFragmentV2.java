package com.torlanix.shopapp.theme;

import com.torlanix.R;
import com.torlanix.base.config.ConfigManager;
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;
import com.torlanix.data.model.apirequest.RecommendTelreMexValue;
import com.torlanix.data.model.layout.RecommendTelreMexReturnCode;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplate;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.home.BannerComponent;
import app.home.SalePageComponent;
import app.home.SectionHeaderComponent;
import app.hotsale.HotSaleData;
import app.image.ShopHomeTemplateHolder;
import app.shophome2.ShopHomeGroupItem;
import app.shophome2.ShopHomeItem;
import app.shophome2.ShopHomePlusProductItem;
import app.shophome2.ShopHomeProductItem;
import app.text.LoadMoreScrollListener;
import provider2.GenericValueProvider;
import provider2.SalePageShortProvider;
import shop.home.HomeDataResultHandler;
import shop.home.HotSaleRankingLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop home page data: loads the weekly hot sale ranking, then the recommended sale pages, and
 * turns them into rows in the order of the theme template components. Subclasses own the list
 * view and show the rows.
 */
public abstract class AbsShopHomeDataDroidFragmentV2 extends PullToRefreshFragmentV3 implements
        LoadMoreScrollListener.LoadMoreListener {

    /** Hot sale ranking component of the theme template. */
    public static final String COMPONENT_HOT_SALE_RANK = "HotSaleRank";
    /** Recommended sale page component (layout code MobileHome_SpRcmdCatOfficial). */
    public static final String COMPONENT_RECOMMEND_CATEGORY = "SpRcmdCat";

    /** Hot sale entries asked for, as in the error fallback of HotSaleRankingLoader. */
    private static final int HOT_SALE_RANKING_COUNT = 4;
    private static final String HOT_SALE_TIME_SCOPE = "weekly";
    /** Recommended sale pages asked for at once. */
    private static final int RECOMMEND_MAX_COUNT = 50;

    /** Set by HomeDataResultHandler when the ranking came back; empty until then. */
    public List<HotSaleData> hotSaleDataList = new ArrayList<>();
    public RecommendTelreMexReturnCode recommendReturnCode;
    public boolean isLoading;

    /** Shows the rows built from the loaded data. */
    public abstract void showSections(ArrayList<ShopHomeItem> sections);

    /** Drops all shown rows. */
    public abstract void clearItems();

    /** Redraws the shown rows. */
    public abstract void refreshAdapter();

    /**
     * Called by subclasses once their layout is inflated into the refresh layout: sets up the
     * pull-to-refresh widget.
     */
    public final void onContentInflated() {
        initRefreshLayout();
    }

    @Override
    public void onRefresh() {
        clearItems();
        loadHomeData();
    }

    /** All rows come in one load, so there is nothing more to load on scroll. */
    @Override
    public void onLoadMore() {
    }

    /**
     * Hot sale ranking first (an error gives an empty ranking), then the recommended sale pages;
     * a load already running is not started again.
     */
    public final void loadHomeData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        HotSaleRankingListQuery query = new HotSaleRankingListQuery(ConfigManager.getShopId(),
                HOT_SALE_RANKING_COUNT, HOT_SALE_TIME_SCOPE);
        addDisposable(TorlaNixApiClient.requestMain(query)
                .onErrorResumeNext(new HotSaleRankingLoader())
                .flatMap(new HomeDataResultHandler(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<RecommendTelreMexReturnCode>() {
                    @Override
                    public void onNext(RecommendTelreMexReturnCode returnCode) {
                        recommendReturnCode = returnCode;
                        showSections(buildSections());
                    }

                    @Override
                    public void onError(Throwable t) {
                        isLoading = false;
                        stopRefreshing();
                        // The ranking may have come back before the recommend call failed.
                        showSections(buildSections());
                    }

                    @Override
                    public void onComplete() {
                        isLoading = false;
                        stopRefreshing();
                    }
                }));
    }

    /** Recommended sale pages of the whole shop, best sellers first. */
    public RecommendTelreMexValue getRecommendTelreMexParams() {
        RecommendTelreMexValue value = new RecommendTelreMexValue();
        value.shopId = ConfigManager.getShopId();
        value.orderby = "Sales";
        value.startIndex = 0;
        value.maxCount = RECOMMEND_MAX_COUNT;
        value.cidList = new ArrayList<>();
        return value;
    }

    /**
     * Rows in template order: each component with data gets a section header and its product
     * rows; components without data here are left out.
     */
    public ArrayList<ShopHomeItem> buildSections() {
        ArrayList<ShopHomeItem> sections = new ArrayList<>();
        ShopHomeTemplate template = ShopHomeTemplateHolder.getInstance().template;
        if (template == null || template.ComponentList == null) {
            return sections;
        }
        int sectionIndex = 0;
        for (ShopHomeTemplateComponent component : template.ComponentList) {
            if (COMPONENT_HOT_SALE_RANK.equals(component.ComponentName)) {
                if (hotSaleDataList == null || hotSaleDataList.isEmpty()) {
                    continue;
                }
                // The header's "more" opens the whole ranking (HomeLayoutAdapter, view type 1012).
                sections.add(new ShopHomeGroupItem(new SectionHeaderComponent(component,
                        getString(R.string.layout_text_vh_shop_home_hot_sale_ranking), sectionIndex++, true)));
                BannerComponent config = new BannerComponent(component);
                int position = 0;
                for (HotSaleData hotSale : hotSaleDataList) {
                    GenericValueProvider<HotSaleData> model = new GenericValueProvider<>();
                    model.value = hotSale;
                    // The rank HotSaleViewHolder shows (1 for the best seller, which gets the badge).
                    model.type = position + 1;
                    ShopHomePlusProductItem item = new ShopHomePlusProductItem();
                    item.model = model;
                    item.config = config;
                    item.key = config.getKey();
                    item.position = position++;
                    sections.add(item);
                }
            } else if (COMPONENT_RECOMMEND_CATEGORY.equals(component.ComponentName)) {
                if (recommendReturnCode == null || recommendReturnCode.Data == null
                        || recommendReturnCode.Data.isEmpty()) {
                    continue;
                }
                sections.add(new ShopHomeGroupItem(new SectionHeaderComponent(component,
                        getString(R.string.layout_text_vh_shop_home_sp_rcmd_title), sectionIndex++, false)));
                SalePageComponent config = new SalePageComponent(component);
                int position = 0;
                for (SalePageShort salePage : recommendReturnCode.Data) {
                    sections.add(new ShopHomeProductItem(new SalePageShortProvider<>(salePage),
                            config, position++));
                }
            }
        }
        return sections;
    }
}
