/*
 * Holds the Compose state of a brand sale page and fills it through BrandTelreMexRepo inside
 * viewModelScope. fetchTelreMexData builds search params from the current category, sort order and
 * filter option, then writes price bounds, tag groups and product cards and caches the cards.
 * initBrandPage and shareBrand hand this view model to coroutine objects. navigationEvent carries
 * share content to an observer, which clears it after sharing.
 */
package productbrand

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.productcard3.ProductCardEntity
import app.rx.ErrorHandler
import app.share.ShareContent
import brand.BrandImageInfo
import brand.BrandPromotionData
import brand.ProductBrandFilterDataHolder
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.category.SalePageOrder
import item.tag.ItemTagGroup
import kotlinx.coroutines.launch
import productbrand.category.ui.DisplayMode
import productbrand.category.ui.LoadingStatus
import app.telremex.recommend.TelreMexParams
import search.result.CategoryData

class BrandTelreMexViewModel(
    val brandId: String,
    categoryId: Int?,
    category: SalePageOrder?,
    internal val repo: BrandTelreMexRepo
) : ViewModel() {
    val viewType = mutableStateOf(DisplayMode.Grid)
    val searchParams: MutableState<BrandImageInfo> = mutableStateOf(BrandImageInfo(brandId, "", "", ""))
    val products: MutableState<List<BrandPromotionData>> = mutableStateOf(emptyList())
    val productCards: MutableState<List<ProductCardEntity>> = mutableStateOf(emptyList())
    val loadState: MutableState<LoadingStatus> = mutableStateOf(LoadingStatus.Empty)
    /**
     * Starts at -1. After a fetch it holds the response's totalSize, or -1 when the response is
     * null.
     */
    val selectedIndex: MutableState<Int?> = mutableStateOf(-1)
    val filterDataHolder: ProductBrandFilterDataHolder = ProductBrandFilterDataHolder(brandId)
    val sortOrder: MutableState<SalePageOrder?> = mutableStateOf(category)
    /**
     * A null categoryId becomes 0.
     */
    val selectedCategoryId: MutableState<Int> = mutableStateOf(categoryId ?: 0)
    val categoryData: MutableState<CategoryData> = mutableStateOf(CategoryData(emptyList(), 0))
    val navigationEvent = MutableLiveData<ShareContent?>(null)
    /**
     * URL of the gift image drawn over the page (GiftImage); null shows none.
     */
    val giftState: MutableState<String?> = mutableStateOf(null)

    /**
     * Cache for loadMoreProductTags. It is filled once a non-empty list comes back.
     */
    internal var tagGroups: List<ItemTagGroup> = emptyList()

    fun fetchTelreMexData() {
        // Errors of this load are not passed to the error handler.
        val reportError = false
        viewModelScope.launch {
            try {
                loadState.value = LoadingStatus.Empty
                repo.loadMemberCollectionId()
                val result = repo.initTelreMexData(
                    buildSearchRequest()
                )
                // For example, a totalSize of 42 sets 42 here.
                selectedIndex.value = result.telreMexResponse?.totalSize ?: -1

                val minPrice = result.minPrice
                val maxPrice = result.maxPrice
                val productTagsGroups = result.productTagsGroups

                // copy keeps the user's current selections and replaces only the price bounds and
                // tag groups.
                filterDataHolder.filterState.value = filterDataHolder.filterState.value.copy(
                    priceLowerBound = minPrice,
                    priceUpperBound = maxPrice,
                    productTagGroups = productTagsGroups,
                )

                val data = result
                val entities = data.salePageItems.map { item ->
                    ProductCardEntity.Factory.fromCartItem(item)
                }

                // The shared store is emptied before the new cards are published and passed to
                // cachePages as a new ArrayList.
                repo.dataSource.entities.clear()
                productCards.value = entities
                repo.cachePages(ArrayList(entities))
            } catch (e: Throwable) {
                if (reportError) {
                    ErrorHandler.handleError(e)
                }

                Log.e(
                    "BrandTelreMex",
                    "bff/loadBrandTelreMex: get telreMex error. error: ${e.stackTrace}",
                    e
                )

                // Only a DisplayCodeException records Failure with its code. Other errors keep
                // Empty, which the finally block then changes to Loading.
                if (e is DisplayCodeException) {
                    loadState.value = LoadingStatus.Failure(e.code)
                }

                productCards.value = emptyList()
                repo.dataSource.entities.clear()
            } finally {
                // This runs after both paths and leaves the Empty state set at the start (Loading
                // ends the spinner); a Failure set above is kept so its error is shown.
                if (loadState.value !is LoadingStatus.Failure) {
                    loadState.value = LoadingStatus.Loading
                }
            }
        }
    }

    /**
     * Reads the state values at the moment of the call, so a later change of category, sort or
     * filter takes effect on the next request. isCuratorable is always true.
     */
    internal fun buildSearchRequest(): TelreMexParams {
        return TelreMexParams(
            categoryId = selectedCategoryId.value,
            orderBy = sortOrder.value,
            isCuratorable = true,
            filterOption = filterDataHolder.filterState.value.selectedTelreMexFilterOption
        )
    }

    /**
     * Loads the brand page setting (name, images, promotions, filter flag) and the search filters,
     * then the first sale page list; errors are reported only when reportErrors is set.
     */
    fun initBrandPage(reportErrors: Boolean) {
        viewModelScope.launch {
            InitBrandPageCoroutine(this@BrandTelreMexViewModel, reportErrors)()
        }
    }

    /**
     * Publishes the brand page's share content (short link) through navigationEvent.
     */
    fun shareBrand(reportErrors: Boolean) {
        viewModelScope.launch {
            ShareClickCoroutine(this@BrandTelreMexViewModel, reportErrors)()
        }
    }

    suspend fun loadMoreProductTags(): List<ItemTagGroup> {
        // A non-empty cached list is returned without asking the repo. An empty result is
        // requested again on the next call.
        if (tagGroups.isNotEmpty()) {
            return tagGroups
        }

        tagGroups = repo.loadSalePageTags(buildSearchRequest())

        return tagGroups
    }
}
