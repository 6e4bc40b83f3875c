/*
 * Shows the hot sale ranking as a single-column list of product cards with pull-to-refresh, either
 * as a standalone screen or nested in a parent fragment. Each load gets member collection IDs on
 * the IO dispatcher and hands them to the in-memory product card store. It then queries the
 * ranking and maps the reply to HotSaleData. RankingResultHandler turns that data into card
 * entities, stores them, refreshes the card view model and submits them to the adapter, or shows
 * an empty view. A null parentFragment decides the title, spacing, empty-view placement and
 * tracking.
 */
package com.torlanix.module.hotsale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import analytics.AnalyticsTracker

import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.LayoutIds

import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.base.views.custom.NySwipeRefreshLayout
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import com.torlanix.product.RestrictedProductDialogHelper
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.views.TorlanixEmptyView

import app.salepage3.DimenUtils

import app.hotsale.HotSaleData

import hotsale.ranking.HotSaleStringIds
import hotsale.ranking.ListOrRankingMapper
import hotsale.ranking.HotSaleRankingAdapter
import hotsale.ranking.MemberIdsLoader
import hotsale.ranking.RankingItemDecoration
import hotsale.ranking.RankingResultMapper

import app.image.ensureHttps

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.math.BigDecimal

import productcard2.InMemoryProductCardStore
import productcard2.ProductCardConfig

import app.productcard3.ProductCardEntity

import productcard4.ProductCardViewModel
import productcard4.ProductCardViewModelFactory

import app.rx.SubscriberFactory.createActionSubscriber

import app.text.LoadMoreScrollListener

import app.resource.ids.DimenRes2
import app.promotion.StringRes2

import toolbox.FloatingToolboxController

import app.tracking.action.HotSaleRankingTrack

/**
 * 熱銷排行榜
 */
class HotSaleRankingFragment : PullToRefreshFragmentV3(), FloatingToolboxController {

    private var rootView: View? = null
    /**
     * Resolved on first access; if that happens before onCreateView sets rootView, the lazy keeps
     * null for good.
     */
    private val floatingToolbox: FloatingToolbox? by lazy { rootView?.findViewById(IdResources.hot_sale_floating_toolbox) }
    /**
     * Needs rootView, so it must first be read after onCreateView inflates the layout.
     */
    private val recyclerView: RecyclerView by lazy { rootView!!.findViewById(IdResources.hot_sale_ranking_recyclerview) }
    private val adapter: HotSaleRankingAdapter by lazy { HotSaleRankingAdapter(this, this) }
    /**
     * Fixed at -1, so every ranking query sends -1 as its ranking ID.
     */
    internal val rankingId: Int = -1
    /**
     * Shared by the card view model, the load chain and the result handler; member IDs and
     * entities keyed by sale page ID are written here.
     */
    private val productDataStore: InMemoryProductCardStore = InMemoryProductCardStore()
    /**
     * Assigned in onCreateView; onResume, the restricted-product observer and the result handler
     * all call refreshProductCards on it.
     */
    private lateinit var productCardViewModel: ProductCardViewModel

    private val emptyView: TorlanixEmptyView by lazy { rootView!!.findViewById(IdResources.hot_sale_empty_img) }

    override fun hideFloatingToolbox() {
        floatingToolbox?.visibility = View.GONE
    }

    /**
     * Receives the mapped ranking for one load; isRefresh tells it whether a pull-to-refresh
     * spinner must be stopped.
     */
    inner class RankingResultHandler(
        private val isRefresh: Boolean,
        private val fragment: HotSaleRankingFragment
    ) : Function1<List<HotSaleData>, Unit> {

        override fun invoke(data: List<HotSaleData>) {
            if (isRefresh) {
                fragment.stopRefreshing()
            }

            val emptyView = fragment.emptyView

            if (data.isNotEmpty()) {
                emptyView.hide()
                // Missing fields fall back to 0, "", an empty list or BigDecimal.ZERO, and
                // sold-out and coming-soon are always false here.
                val entities: List<ProductCardEntity> = data.map {
                    val entity = ProductCardEntity(
                        salePageId = it.salePageId ?: 0,
                        title = it.salePageTitle ?: "",
                        multiplePicUrls = listOf(),
                        singlePicUrl = it.picUrl?.ensureHttps() ?: "",
                        price = it.price ?: BigDecimal.ZERO,
                        suggestPrice = it.suggestPrice ?: BigDecimal.ZERO,
                        priceDisplayType = it.priceDisplayType,
                        pairsPrice = it.pairsPrice ?: BigDecimal.ZERO,
                        pairsPoint = it.pairsPoint ?: 0,
                        displayTags = it.displayTags ?: emptyList(),
                        pricePromotion = it.pricePromotion,
                        isRestricted = it.isRestricted,
                        metaFields = it.metafields,
                        isSoldOut = false,
                        isComingSoon = false
                    )
                    // Keyed by salePageId, so a later item with the same ID, including items whose
                    // null ID became 0, replaces the earlier stored entity.
                    fragment.productDataStore.entities.put(entity.salePageId, entity)
                    entity
                }

                // Called only once every entity of this load is in the store.
                fragment.productCardViewModel.refreshProductCards()
                fragment.adapter.submitList(entities)
            } else {
                // A standalone screen centers the empty image; when nested in a parent fragment it
                // is pinned to the top with a margin of 100 instead.
                if (fragment.parentFragment == null) {
                    emptyView.centerContent()
                } else {
                    emptyView.setMarginTopWithGravityTop(100)
                }
                // Clears rows left from an earlier non-empty load.
                fragment.adapter.submitList(emptyList())
                emptyView.setEmptyImage(DrawableResources.no_ranking)
                emptyView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * @param isRefresh 是否為下拉重整
     */
    fun loadRanking(isRefresh: Boolean) {
        val subscriber = createActionSubscriber(RankingResultHandler(isRefresh, this))
        // The source runs MemberIdsLoader on the IO dispatcher with the emitter; BUFFER keeps
        // every emitted ID list until flatMap takes it, and each list triggers its own ranking
        // request.
        val disposable = Flowable.create<List<String>>({ emitter ->
            CoroutineScope(Dispatchers.IO).launch { MemberIdsLoader(false, emitter, emitter).load() }
        }, BackpressureStrategy.BUFFER)
            .flatMap { memberCollectionIds: List<String> ->
                productDataStore.setProductList(memberCollectionIds)
                // Sends the shop ID, rankingId and the "weekly" period;
                // HotSaleRankingResponseMapper turns the reply into HotSaleData, an empty list
                // when there is no ranking.
                TorlaNixApiClient.requestMain(
                    HotSaleRankingListQuery(
                        ConfigManager.getShopId(),
                        rankingId,
                        "weekly",
                    )
                ).map(
                    HotSaleRankingResponseMapper.getInstance()
                )
            }
            .subscribeWith(subscriber)
        addDisposable(disposable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a non-null root, inflate attaches the layout and returns that root, so rootView is
        // the refresh layout and the next cast can succeed.
        rootView = inflater.inflate(LayoutIds.hotsale_ranking_period_layout, super.createRefreshLayout(inflater, container))
        ((rootView as? NySwipeRefreshLayout?)?.setScrollableChild(recyclerView))
        initRefreshLayout()
        recyclerView.layoutManager = androidx.recyclerview.widget.GridLayoutManager(activity, 1)
        recyclerView.adapter = adapter
        recyclerView.setOnScrollListener(LoadMoreScrollListener(null, null))
        // Only a standalone screen sets the action bar title and uses an 11dp spacing converted to
        // pixels; a nested one takes its spacing from a dimension resource.
        if (parentFragment == null) {
            setActionBarTitleRes(HotSaleStringIds.ranking_mall_home_title)
            recyclerView.addItemDecoration(RankingItemDecoration(DimenUtils.dpToPx(11f, resources.displayMetrics)))
        } else {
            recyclerView.addItemDecoration(RankingItemDecoration(DimenUtils.getDimenPixelSize(DimenRes2.shop_home_top_margin)))
        }

        loadRanking(false)

        productCardViewModel = ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), productDataStore)).get(ProductCardViewModel::class.java)
        productDataStore.name = requireContext().getString(StringRes2.ga_data_category_favorite_hot_sale)
        productDataStore.stateFlow = HotSaleRankingTrack()
        productDataStore.isLoaded = ProductCardConfig(requireContext()).isSuggestPriceShowPrice
        // Observed with the view lifecycle, so updates stop when the view is destroyed; each
        // change refreshes the cards.
        RestrictedProductDialogHelper.restrictedLiveData.observe(viewLifecycleOwner) {
            productCardViewModel.refreshProductCards()
        }

        return rootView
    }

    override fun onRefresh() {
        // Pull-to-refresh reloads with isRefresh true so the handler stops the spinner.
        loadRanking(true)
    }

    override fun onResume() {
        super.onResume()
        productCardViewModel.refreshProductCards()
        // View tracking runs only for the standalone screen; a nested instance sends none.
        if (parentFragment == null) {
            AnalyticsTracker.getInstance().trackView(getString(StringRes2.fa_hot_sale_ranking), null, null)
        }
    }

    override fun onStart() {
        super.onStart()
        if (parentFragment == null) trackPage(getString(StringRes2.ga_shop_hot_sale_ranking))
    }
}
