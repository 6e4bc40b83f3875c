package com.torlanix.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import app.livedata2.ObservableValue

/**
 * Holds sale page state; every LiveData and observable is created lazily on first access.
 */
class ProductPageViewModel(val repo: SalePageRepo) : ViewModel() {
    val backInStockSkus by lazy { MutableLiveData(emptyList<String>()) }
    val secondaryFetchState by lazy { ObservableValue<OnSalePageInfoError>() }
    val fetchEvent by lazy { ObservableValue<OnBundleSalePageInfoError>() }
    val secondaryFetchEvent by lazy { ObservableValue<OnSalePageRequestFinished>() }
    val firstPageLoaded by lazy { MutableLiveData<CachedPage>() }
    val secondPageLoaded by lazy { MutableLiveData<CachedPage>() }

    /**
     * Loads the sale page with the given id, or code for a hidden page, of the shop; the result
     * or the error is posted to the observed streams.
     */
    fun fetchSalePages(shopId: Int, salePageIdOrCode: String) {
        viewModelScope.launch {
            CallSalePageApiCoroutine(true, this@ProductPageViewModel, shopId, salePageIdOrCode)()
        }
    }

    /**
     * Refreshes the SKU ids of the page that the member has subscribed to back-in-stock alerts.
     */
    fun fetchMemberSoldOut(memberCode: String, salePageId: String) {
        viewModelScope.launch {
            subscribeBackInStockAlert(true, this@ProductPageViewModel, salePageId, memberCode)
        }
    }

    suspend fun fetchRecommendationProducts(salePageDataHolder: SalePageDataHolder) {
        val salePageWrapper = SalePageWrapper(
            salePageDataHolder.salePageV2Info,
            salePageDataHolder.salePageRealTimeData
        )
        // A and B run in order, so B's items land in the shared pending list after A's and each
        // rebuild sees both.
        if (repo.recommendProductARepo.isEnabled.value) {
            val apiCacheWrapper = repo.recommendProductARepo.getRecommendProducts(salePageWrapper)
            repo.recentCache = apiCacheWrapper
            repo.dataSource.pendingItems.addAll(apiCacheWrapper.items)
            // Rebuilt after each append so lookups by id include the items just added.
            repo.dataSource.rebuildItemsById()
            // Posts the CachedPage object itself, not the fetched wrapper; observers read data
            // from repo.recentCache.
            firstPageLoaded.value = CachedPage
        }
        if (repo.recommendProductBRepo.isRecommendBEnabled.value) {
            val apiCacheWrapper = repo.recommendProductBRepo.getRecommendProducts(salePageWrapper)
            repo.previewCache = apiCacheWrapper
            repo.dataSource.pendingItems.addAll(apiCacheWrapper.items)
            repo.dataSource.rebuildItemsById()
            secondPageLoaded.value = CachedPage
        }
    }

    /**
     * True only when the outfit module is enabled, named "IxroRix", and its first metadata
     * entry is displayed with a non-empty merchant id; an empty metadata list gives false.
     */
    fun isIxroRixEnabled(): Boolean =
        ConfigManager.remoteConfig.run {
            prefs.getBoolean("com.torlanix.base.config.remoteconfig.outfitModule.isEnable", globalSetting.outfitModuleEnabled() ?: false)
            && prefs.getString("com.torlanix.base.config.remoteconfig.outfitModuleName", globalSetting.outfitModuleName() ?: "") == "IxroRix"
            && (ConfigManager.remoteConfig.outfitMetaData.firstOrNull()?.isDisplay == true)
            && (ConfigManager.remoteConfig.outfitMetaData.firstOrNull()?.merchantId?.isNotEmpty() == true)
        }
}
