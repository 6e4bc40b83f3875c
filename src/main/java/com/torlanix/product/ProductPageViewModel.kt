package com.torlanix.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import app.livedata2.ObservableValue
import app.productcard3.ProductCardEntity
import app.salepage.SalePageHotInfo
import com.torlanix.data.model.salepage.SalePageShort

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
     * Makes the smart tag's products the page's smart tag cards (tracked as smart tag products),
     * replacing earlier ones.
     */
    fun updateSmartTagProduct(products: List<SalePageShort>) {
        repo.dataSource.favoriteItems.clear()
        repo.dataSource.favoriteItems.addAll(products.map { ProductCardEntity.Factory.fromSalePageShort(it) })
        repo.dataSource.rebuildItemsById()
    }

    /**
     * Makes the sale page's hot list the page's related product cards (tracked as related
     * products), replacing earlier ones.
     */
    fun updateHotActivityProduct(hotList: List<SalePageHotInfo>) {
        repo.dataSource.secondaryItems.clear()
        repo.dataSource.secondaryItems.addAll(hotList.map {
            ProductCardEntity(
                salePageId = it.salePageId,
                title = it.title,
                multiplePicUrls = emptyList(),
                singlePicUrl = it.picUrl,
                price = it.price,
                suggestPrice = it.suggestPrice,
                priceDisplayType = it.priceDisplayType,
                pairsPrice = it.pairsPrice,
                pairsPoint = it.pairsPoint,
                displayTags = it.displayTags,
                isSoldOut = false,
                isComingSoon = false,
                pricePromotion = it.pricePromotion
            )
        })
        repo.dataSource.rebuildItemsById()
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
