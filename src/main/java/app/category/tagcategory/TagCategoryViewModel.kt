/*
 * Loads one page of products for a fixed list of tags, turns the GraphQL result into product card
 * entities, caches them in the repository's data source by sale page id and publishes them through
 * LiveData and ObservableValue fields. refresh drives the flow. It resets paging and the
 * recommendation guard, then fetches with the current sort order. It publishes tags, grid options
 * and items, then may start recommendation A and, when there is no next page, recommendation B.
 * loadRecommendBProducts runs at most once until the next refresh clears its guard. Failures in
 * refresh go to ErrorHandler and errorLiveData, and the loading flag is cleared in every case.
 */
package app.category.tagcategory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.category.SalePageOrder
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.graphql.api.Android_smartTagDataQuery
import app.order2.ListMode
import app.productcard2.CoverTextLengthType
import app.productcard2.ProductCardGridViewOption
import app.productcard3.ProductCardEntity
import app.livedata2.ObservableValue
import app.rx.ErrorHandler
import app.metafield.TimestampDate
import app.recommend.NormalProduct
import app.recommend.RecommendA
import app.recommend.RecommendBWrapper
import category.recommend.TagCategoryRepo
import recommendation.RecommendationResult
import java.math.BigDecimal
import kotlinx.coroutines.launch

class TagCategoryViewModel(
    val tags: List<String>,
    val tagCategoryRepo: TagCategoryRepo
) : ViewModel() {

    /**
     * Paging cursor from the last response. refresh sets it to 0 before fetching, so the request
     * always uses page index 0, then stores paging.next, or 0 when that is absent.
     */
    internal var nextPage = 0
    internal var isRefreshing = false
    /**
     * Guard for loadRecommendBProducts; only refresh sets it back to false.
     */
    private var recommendRequested = false

    internal val tagCategoryPageLiveData by lazy { ObservableValue<InitItems>() }
    val productListLiveData by lazy { MutableLiveData<List<NormalProduct>>() }
    val categoryLiveData by lazy { ObservableValue(SalePageOrder.s) }
    /**
     * Same object as categoryLiveData, so a sort order set through either one is what getCategory
     * and refresh read.
     */
    val salePageOrder: ObservableValue<SalePageOrder> = categoryLiveData
    val tagsLiveData = MutableLiveData<List<Android_smartTagDataQuery.Tag>>(listOf())
    val loadingLiveData by lazy { ObservableValue(false) }
    val errorLiveData by lazy { ObservableValue(false) }
    val errorMessageLiveData = MutableLiveData<String>()
    val errorMessage = errorMessageLiveData
    val viewStateLiveData = MutableLiveData(ListMode.s)
    val viewState = viewStateLiveData
    val emptyLiveData by lazy { MutableLiveData<RecommendA>() }
    val resultLiveData by lazy { MutableLiveData<RecommendBWrapper>() }
    val recommendLoadingLiveData by lazy { ObservableValue(false) }
    val uiStateLiveData by lazy { MutableLiveData(ProductCardGridViewOption.DEFAULT) }

    /**
     * Falls back to SalePageOrder.s when no order has been set.
     */
    fun getCategory() = categoryLiveData.value ?: SalePageOrder.s

    fun loadRecommendBProducts() {
        // The flag is set before launching, so a second call made while the request is still
        // running returns here instead of starting another one.
        if (recommendRequested) return
        recommendRequested = true
        recommendLoadingLiveData.value = true

        viewModelScope.launch {
            try {
                val result = tagCategoryRepo.recommendBRepo.getRecommendProducts(tags)
                cacheProducts(result.products)
                resultLiveData.value = RecommendBWrapper(result)
            } catch (ignored: Throwable) {
                resultLiveData.value = RecommendBWrapper(RecommendationResult())
            }
        }
    }

    fun refresh() {
        nextPage = 0
        // Clearing the guard lets recommendation B load again during this refresh.
        recommendRequested = false

        viewModelScope.launch {
            try {
                loadingLiveData.postValue(true)

                tagCategoryRepo.setupMemberCollectionId()

                // Requests 20 items for the current sort order; a null orderType is passed through
                // orEmpty.
                val tagCategoryDto = tagCategoryRepo.fetchTagCategory(
                    tags, getCategory().orderType.orEmpty(), pageSize = 20, pageIndex = nextPage
                )

                val smartTag = tagCategoryDto?.smartTag

                val randomTags = smartTag?.page?.tags?.filterNotNull()
                // Posts null when the response has no page.
                tagsLiveData.postValue(randomTags)

                val productInfo = smartTag?.page?.productInfo

                // For example, paging.next of 2 stores 2; a missing page or paging stores 0, which
                // enables the B fallback below.
                nextPage = productInfo?.paging?.next ?: 0

                // The favourite and cart buttons default to visible when the shop category has no
                // card attributes; the image ratio is fixed at 1.0.
                uiStateLiveData.value = ProductCardGridViewOption(
                    isShowFavButton = tagCategoryDto?.shopCategory?.productCardAttribute?.isFavButtonVisible
                        ?: true,
                    isShowShoppingCartButton = tagCategoryDto?.shopCategory?.productCardAttribute?.isShoppingCartButtonVisible
                        ?: true,
                    imageHeightWidthRatio = 1.0,
                    coverTextLengthType = CoverTextLengthType.Normal
                )

                val products = productInfo.toProductModels()
                // Caching happens before publishing, so entries are in the data source by the time
                // observers receive the list.
                cacheProducts(products)

                val items = products.map { NormalProduct(it) }

                productListLiveData.value = items

                val recommendEmbedLiveData = RecommendA(
                    isLoading = true,
                    embedRule = tagCategoryRepo.recommendARepo.additionalInfo
                )
                // The recommendation A placeholder starts with isLoading true and is attached only
                // when recommendations are enabled.
                tagCategoryPageLiveData.value = InitItems(
                    tagCategoryItems = items,
                    recommendAItem = if (tagCategoryRepo.recommendARepo.isRecommendEnabled) {
                        recommendEmbedLiveData
                    } else null
                )

                if (tagCategoryRepo.recommendARepo.isRecommendEnabled) {
                    // Runs as a separate job in viewModelScope, so this try block neither waits
                    // for it nor catches its errors, and the loading flag is cleared without
                    // waiting.
                    viewModelScope.launch {
                        RecommendProductsCoroutine(reportErrors = true, viewModel = this@TagCategoryViewModel)()
                    }
                }

                // No further pages: fall back to the B recommendations
                if (nextPage <= 0 && tagCategoryRepo.recommendBRepo.recommendationEnabled) {
                    // nextPage <= 0 means paging.next was absent or not positive.
                    loadRecommendBProducts()
                }
            } catch (e: Throwable) {
                ErrorHandler.handleError(e)
                errorLiveData.postValue(true)
            } finally {
                // Runs on both success and failure, so the loading indicator is always turned off.
                loadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Entries are keyed by salePageId, so a duplicate id overwrites the earlier entry; products
     * without an id all share key 0.
     */
    internal fun cacheProducts(data: List<ProductCardEntity>) {
        data.forEach {
            tagCategoryRepo.productCardDataSource[it.salePageId] = it
        }
    }

    /**
     * Internal entry point to the private extension below.
     */
    internal fun toProductModels(productInfo: Android_smartTagDataQuery.ProductInfo?): List<ProductCardEntity> =
        productInfo.toProductModels()

    private fun Android_smartTagDataQuery.ProductInfo?.toProductModels(): List<ProductCardEntity> {
        if (this == null) return emptyList()
        // Null list entries are dropped, and each missing field gets a default. Prices go through
        // their string form, so a value such as 19.9 becomes exactly 19.9, and a missing price
        // becomes zero.
        return this.productList
            .orEmpty()
            .filterNotNull()
            .map { p ->
                ProductCardEntity(
                    salePageId = p.id ?: 0,
                    title = p.title ?: "",
                    multiplePicUrls = listOf(),
                    singlePicUrl = p.imageUrl ?: "",
                    price = p.salePrice?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                    suggestPrice = p.suggestPrice?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                    priceDisplayType = PriceDisplayType.from(p.priceDisplayType?.rawValue),
                    pairsPrice = p.pairsPrice?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                    pairsPoint = p.pairsPoints ?: 0,
                    displayTags = DisplayTagGroup.fromBff(p.displayTags?.mapNotNull { it?.fragments?.displayTag }),
                    isSoldOut = p.isSoldOut ?: false,
                    isComingSoon = p.isComingSoon ?: false,
                    sellingStartDateTime = p.sellingStartDateTime ?: TimestampDate(0),
                    soldOutActionType = SoldOutActionType.from(p.soldOutActionType),
                    salePageGroup = SalePageGroup.fromBff(p.salePageGroup),
                    pricePromotion = p.promotionPrices?.map { PricePromotion.from(it?.fragments?.promotionPrice) }.orEmpty(),
                    isRestricted = p.isRestricted ?: false,
                    listingStartDateTime = p.listingStartDateTime ?: TimestampDate(0),
                    isShowSellingStartDateTime = p.isShowSellingStartDateTime ?: false,
                    enableIsComingSoon = p.enableIsComingSoon ?: false,
                    metaFields = p.metafields ?: MetaFieldModel()
                )
            }
    }

}
