/*
 * Runs the promotion detail screen. It loads sale pages for each promotion group tag through
 * PromoteDetailRepo, wraps them as list items in the PromotionTagRegistry, prices them against
 * discountRules with PricePromotionMapper, and pushes header, category, error and basket updates
 * into the PromoteDetailFragment. After a load with no error, loadTelreMex calls
 * getShoppingCartTelreMex. That method fetches the member's matching cart lines, reprices them,
 * works out selling quantities per SKU or per bundle, hands them to the basket view and marks the
 * matching cards. The methods share mutable state (rootCategory, currentTagId, paging tokens,
 * promotionGroups), and mPromotionTargetType must be set before loadTelreMex builds any card.
 * Coroutines run on Dispatchers.Main under a SupervisorJob, so a failed launch does not cancel its
 * siblings.
 */
package app.promotion.detail

import androidx.annotation.VisibleForTesting
import api.WebApiClient
import apiinit.unwrapBody
import com.torlanix.product.RestrictedProductDialogHelper
import kotlinx.coroutines.withContext
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.view.View
import app.categorytree.ui.CategoryTreeViewModel
import app.localization.LocaleCurrencyHelper
import app.promotion3.PromotionTagRegistry
import app.rx.ErrorHandler
import app.shoppingcart.item.CategoryItem
import app.shoppingcart.item.LoadingItem
import app.shoppingcart.item.PromotionRenvoTor
import app.shoppingcart.item.TypeFourItem
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.promotion.Prompt
import com.torlanix.data.model.promotion.selrarel.BundleSellingQtyRequest
import com.torlanix.data.model.promotion.selrarel.SelraRelBlock
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.promotionprice.DiscountPrice
import com.torlanix.data.model.promotionprice.OriginalPrice
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.promotion.ui.v3.telremex.PromoteTelreMexFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import promote.PromoteTarget
import promotion5.PromoteDetailState
import sale.page.info.SalePageListingAdditionalInfo
import api2.ApiReturnCode
import java.math.BigDecimal
import java.util.LinkedList

/**
 * view receives every UI update, sellerId is the shop passed to each repository fetch, and
 * repository supplies both remote data and the local stores.
 */
open class PromoteDetailPresenter(
    val view: PromoteDetailFragment,
    val sellerId: Int,
    var isLogEnabled: Boolean,
    var repository: PromoteDetailRepo,
) {
    var hasLoadedOnce = false
    /**
     * When true, loadTelreMex sends the stored token for currentTagId with its fetch and saves the
     * next token that comes back.
     */
    var isPaging = false
    /**
     * lateinit: isShopPromotion reads it for every card that loadTelreMex builds, so it must be
     * assigned before the first non-empty load.
     */
    lateinit var mPromotionTargetType: PromoteTarget

    /**
     * Shared root (id 0) of the category tree, written by bindPromotionDetail, updateRootCategory,
     * updateRootCategoryCount and loadTelreMex, and wrapped into each tag's CategoryItem header.
     */
    var rootCategory: CategoryTreeItem? = null
    var detailStore: SalePageListingAdditionalInfo? = null
    /**
     * Per tag, wrappersByTag holds header rows (category, loading, currency notice, pool) and
     * itemsByTag holds the sale page cards.
     */
    val salePageStore: PromotionTagRegistry = PromotionTagRegistry()
    val promotionGroups: ArrayList<PromotionEngineGroup> = ArrayList()
    /**
     * Key for the paging token and for the CategoryItem that updateRootCategoryCount rewrites.
     */
    var currentTagId: String = ""
    /**
     * loadTelreMex stores each group's token under currentTagId, not under the group's own tag, so
     * with several groups the last one iterated is kept.
     */
    val nextResultTokens: HashMap<String, String> = HashMap()

    private val job = SupervisorJob()
    /**
     * Main dispatcher, so code launched here may call the view directly.
     */
    internal val scope = CoroutineScope(job + Dispatchers.Main)

    internal val stateLiveData = MutableLiveData<PromoteDetailState>()
    val state: LiveData<PromoteDetailState> = stateLiveData

    internal val loadingLiveData = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingLiveData

    /** The member's collection ids (PromoteDetailInitCoroutine), matched against the price promotions. */
    val discountRules = mutableListOf<String>()

    /**
     * Fills maxQty on every cart line before the lines go to the basket. Plain lines use one
     * batched lookup over productSkuIds. SelraRel bundle lines are matched to a request from
     * buildBundleRequests, and each matched request gets its own call.
     */
    private suspend fun updateSellingQuantities(
        productSkuIds: ArrayList<Int>,
        bundleRequests: List<BundleSellingQtyRequest>,
        items: List<PromotionEngineCalculateSalePage>,
    ) {
        // One batched call for all lines without related groups, made before the loop even when
        // the list is empty.
        val skuSellingQtys = repository.getSellingQtyList(productSkuIds)

        items.forEach { item ->
            if (item.relatedItemGroupEntity?.firstOrNull()?.ruleTypeDef == "SelraRel") {
                // A group with null relatedItems adds no SKUs to the comparison.
                val skuIds = item.relatedItemGroupEntity?.flatMap { it.relatedItems.orEmpty() }
                    ?.map { it.saleProductSKUId }
                // A bundle item matches the request with its SKU and the same set of block SKUs
                val request = bundleRequests.firstOrNull {
                    it.saleProductSkuId == item.saleProductSKUId &&
                            (if (it.selraRelBlocks.isNullOrEmpty() && skuIds.isNullOrEmpty())
                                true
                            else
                                it.selraRelBlocks?.flatMap { it.skuIds ?: listOf() }
                                    ?.toSet() == skuIds?.toSet())
                }

                // A bundle line with no matching request cannot be sold, so it gets 0.
                item.maxQty = if (request == null) {
                    0
                } else {
                    val bundleQtyResult = repository.getBundleSellingQty(request)
                    // A bundle sells only as many times as its scarcest block SKU: blocks with
                    // selling quantities 5 and 2 give maxQty 2. A null sellingQty counts as 0, and
                    // a missing data list gives 0.
                    bundleQtyResult.data?.flatMap { it.blockSkuSellingQtyList.orEmpty() }
                        ?.minOfOrNull { it.sellingQty ?: 0 } ?: 0
                }
            } else {
                // A plain line with no entry in the batch result gets 0.
                item.maxQty =
                    skuSellingQtys.firstOrNull { item.saleProductSKUId == it.SaleProductSKUId }
                        ?.SellingQty ?: 0
            }
        }

        // The basket receives a new list, and the cards are then marked from the same lines.
        view.shoppingCartView().setTelreMex(ArrayList(items))
        markInCartSalePages(items)
    }

    /**
     * Builds one BundleSellingQtyRequest per SelraRel line. Each request is keyed by the line's
     * sale page and SKU, and its blocks come from the first related group only.
     */
    private fun buildBundleRequests(items: List<PromotionEngineCalculateSalePage>): ArrayList<BundleSellingQtyRequest> {
        val bundleRequests = arrayListOf<BundleSellingQtyRequest>()
        items.forEach { item ->
            if (item.relatedItemGroupEntity?.firstOrNull()?.ruleTypeDef == "SelraRel") {
                // Stays null when the first group has no relatedItems. updateSellingQuantities
                // accepts that as a match when the line's own SKU list is also null or empty.
                var blocks: ArrayList<SelraRelBlock>? = null
                item.relatedItemGroupEntity?.firstOrNull()?.relatedItems?.let { elementList ->
                    blocks = arrayListOf<SelraRelBlock>().apply {
                        elementList.forEach { element ->
                            add(
                                SelraRelBlock(
                                    element.optionalTypeId,
                                    element.salePageId,
                                    element.saleProductSKUId?.let { listOf(it.toLong()) }
                                        ?: listOf()
                                )
                            )
                        }
                    }
                }
                bundleRequests.add(
                    BundleSellingQtyRequest(
                        blocks,
                        item.salePageId,
                        item.saleProductSKUId
                    )
                )
            }
        }
        return bundleRequests
    }

    /**
     * Returns copies of the cart lines. Each price becomes the discounted price for the member's
     * collection ids at the current time, with a zero suggest price and the suggest-price flag
     * off. Related quantities become per-unit quantities: a related qty of 6 on a line of qty 3
     * becomes 2, and a null related qty becomes 0.
     */
    private fun recalculateCartItems(items: List<PromotionEngineCalculateSalePage>): List<PromotionEngineCalculateSalePage> {
        val priceMapper = PricePromotionMapper()
        return items.map {
            val originalPrice = OriginalPrice(it.price, BigDecimal.ZERO)
            val itemDiscountedPrice = priceMapper.mapDiscountPrice(
                originalPrice,
                discountRules,
                it.promotionPriceList?.map { response -> PricePromotion.from(response) } ?: emptyList(),
                System.currentTimeMillis(),
                false
            )
            it.copy(
                price = itemDiscountedPrice.price,
                relatedItemGroupEntity = it.relatedItemGroupEntity?.map { group ->
                    group.copy(
                        relatedItems = group.relatedItems?.map { item ->
                            item.copy(qty = item.qty?.div(it.qty) ?: 0)
                        }
                    )
                }
            )
        }
    }

    /**
     * Fetches every group in promotionGroups in one call, up to MAX_LOAD_COUNT sale pages each,
     * then fills salePageStore per returned tag. Once no group has reported an error message, it
     * refreshes the cart and fixes each page's header count.
     */
    internal suspend fun loadTelreMex(
        promotionType: PromotionEngineTypeEnum?,
        childCategories: List<Category>,
        tagId: String?
    ) {
        var errorMessage = ""
        val result = repository.fetchPromoteTelreMexByGroups(
            sellerId, MAX_LOAD_COUNT,
            promotionGroups,
            isPaging,
            nextResultTokens.get(currentTagId)
        )
        result.entries.forEach {
            val groupTagId = it.key
            val groupResult = it.value

            // For the free-gift type, the group whose tag is tagId gets only a LoadingItem header
            // instead of a category header.
            if (
                promotionType == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift &&
                groupTagId.isNotEmpty() && groupTagId == tagId
            ) {
                salePageStore.addWrapper(groupTagId, LoadingItem())
            } else if (promotionType != PromotionEngineTypeEnum.DiscountReachGroupsPiece) {
                val treeItems = childCategories.map { it.toCategoryTreeItem() }
                treeItems.forEach { treeItem ->
                    if (treeItem.categoryId == 0) {
                        rootCategory = if (ApiReturnCode.from(groupResult.ReturnCode) != ApiReturnCode.API0001) {
                            treeItem
                        } else {
                            CategoryTreeItem.copyWithCount(
                                treeItem,
                                groupResult.Data.TotalCount
                            )
                        }
                    }
                }
                salePageStore.addWrapper(groupTagId, CategoryItem(rootCategory))
            }
            // Cards are added only for groups that answered API0001.
            if (ApiReturnCode.from(groupResult.ReturnCode) == ApiReturnCode.API0001) {
                val cacheStore = repository.cacheStore
                // A currency notice row is added when a cache store exists and its currency is not
                // the primary one.
                if (cacheStore != null && !LocaleCurrencyHelper.isPrimaryCurrency(cacheStore)) {
                    salePageStore.addWrapper(groupTagId, TypeFourItem())
                }
                salePageStore.setCount(MAX_LOAD_COUNT, groupTagId)
                val salePages = groupResult.Data.TelreMex

                if (isPaging) groupResult.Data.NextResultToken?.let { nextToken ->
                    nextResultTokens[currentTagId] = nextToken
                }

                if (salePages.isEmpty()) {
                    // A group with no sale pages gets the registry's itemPool row in its wrappers.
                    salePageStore.wrappersByTag[groupTagId]?.add(salePageStore.itemPool)
                } else {
                    salePages.forEachIndexed { salePageIndex, salePage ->
                        val showOriginalPrice = isShopPromotion()
                        val tagColorCode = getTagColorCode(groupTagId)
                        val discountedPrice = buildDiscountPrice(salePage)
                        val item = PromotionRenvoTor(
                            salePage,
                            salePageIndex,
                            tagColorCode,
                            discountedPrice
                        )
                        salePageStore.itemsByTag[groupTagId]?.add(item)
                    }
                }
            } else {
                // Only the message of the last failing group is kept.
                errorMessage = groupResult.Message
            }
        }

        // A failing group whose message is null or empty is treated like success, so the cart is
        // still refreshed.
        if (!errorMessage.isNullOrEmpty()) {
            view.showErrorMessage(errorMessage)
        } else {
            getShoppingCartTelreMex()
            view.stopRefreshing()
            view.mViewPagerAdapter.fragments.filterIsInstance<PromoteTelreMexFragment>().forEach {
                // The decoration's header count is the number of rows before the first card. It is
                // -1 when the page has no card.
                it.itemDecoration.headerCount =
                    it.salePages.indexOfFirst { salePage -> salePage is PromotionRenvoTor }
            }
        }
    }

    /**
     * Shows a promotion's prompt messages at most once, remembering shown ids in dataSource.
     * Without a dataSource nothing is remembered, so the prompts show on every call.
     */
    internal fun showPrompts(promotionId: Int, prompts: List<Prompt>) {
        if (prompts.isEmpty()) {
            return
        }
        if (repository.dataSource?.checkedDialogPromotionIdList?.contains(promotionId) == true) {
            return
        }
        val shownIds: MutableList<Int> = ArrayList(repository.dataSource?.checkedDialogPromotionIdList ?: listOf())
        // Caps the remembered list at 30: when it is full, the oldest id is dropped before the new
        // one is added.
        if (shownIds.size >= 30) shownIds.removeAt(0)

        shownIds.add(promotionId)
        repository.dataSource?.checkedDialogPromotionIdList = shownIds
        // A prompt with a null message is shown as an empty line.
        view.showPromptMessages(LinkedList(prompts.map { it.message ?: "" }))
    }

    /**
     * The root category (id 0) of the detail's category list, as bindPromotionDetail takes it; a
     * detail without one keeps the current root.
     */
    internal fun updateRootCategory(data: PromotionEngineDetailData?) {
        data?.CategoryList.orEmpty().map { it.toCategoryTreeItem() }
            .lastOrNull { it.categoryId == 0 }
            ?.let { rootCategory = it }
    }

    /**
     * Replaces the root's count with currentItemCount. With no root, it returns before touching
     * any header.
     */
    internal fun updateRootCategoryCount(currentItemCount: Int) {
        rootCategory = rootCategory?.run {
            CategoryTreeItem.copyWithCount(
                this,
                currentItemCount
            )
        } ?: return

        // Only the first CategoryItem under currentTagId is updated, and it is updated in place,
        // so the shown header picks up the new count.
        val categoryItem =
            salePageStore.wrappersByTag[currentTagId]?.firstOrNull { it is CategoryItem } as? CategoryItem
        categoryItem?.categoryTreeItem = rootCategory
    }

    fun getTagColorCode(tagId: String): String {
        // A tag with no matching group, or a group with a null colorCode, gives an empty code.
        return promotionGroups.firstOrNull { it.tagId == tagId }?.colorCode.orEmpty()
    }

    /**
     * Prices one card. Price and SuggestPrice form the original price, the member's collection ids
     * are matched against the page's price promotions at the current time, and the suggest-price
     * flag comes from userInfoStore (false when absent).
     */
    fun buildDiscountPrice(salePage: SalePage): DiscountPrice {
        val priceMapper = PricePromotionMapper()
        val originalPrice = OriginalPrice(salePage.Price, salePage.SuggestPrice)
        val promotionPrices =
            salePage.promotionPriceList?.map { PricePromotion.from(it) } ?: listOf()
        val discountList = discountRules
        return priceMapper.mapDiscountPrice(
            originalPrice,
            discountList,
            promotionPrices,
            System.currentTimeMillis(),
            repository.userInfoStore?.isSuggestPriceShowPrice ?: false
        )
    }

    /**
     * Refreshes the basket from the member's cart in this shop. Every card is unmarked first, so
     * that markInCartSalePages re-marks only pages that are still in the cart.
     */
    fun getShoppingCartTelreMex() {
        view.showLoading()
        val allItems = salePageStore.getAllItems()
        allItems.forEach { it.selected = false }
        scope.launch {
            try {
                val result = repository.getMatchedCartTelreMex(sellerId, "AndroidApp")
                if (ApiReturnCode.from(result.returnCode) == ApiReturnCode.API0001) {
                    val items = result.data
                    // A null list leaves the basket untouched; only the finally block runs.
                    if (items == null) return@launch

                    if (items.isEmpty()) {
                        view.shoppingCartView().setBasketItems(emptyList())
                        return@launch
                    }

                    val productSkuIds = arrayListOf<Int>()
                    items.forEach {
                        // Only lines without related groups join the batched SKU lookup; bundle
                        // lines are resolved through their own requests.
                        if (it.relatedItemGroupEntity.isNullOrEmpty()) {
                            productSkuIds.add(it.saleProductSKUId.toInt())
                        }
                    }

                    val bundleRequests = buildBundleRequests(items)
                    updateSellingQuantities(productSkuIds, bundleRequests, recalculateCartItems(items))
                }
            } catch (e: Throwable) {
                ErrorHandler.handleError(e)
            } finally {
                // Runs on success, on error and on an early return alike, so refreshing and
                // loading always stop.
                view.stopRefreshing()
                view.hideLoading()
            }
        }
    }

    @VisibleForTesting
    open fun bindPromotionDetail(promotionDetail: PromotionEngineDetail) {
        val categories = promotionDetail.Data?.CategoryList ?: listOf()
        val treeItems = categories.map { it.toCategoryTreeItem() }
        treeItems.forEach { if (it.categoryId == 0) rootCategory = it }
        salePageStore.addWrapper(currentTagId, CategoryItem(rootCategory))
        (view.categoryTreeViewModel.value as CategoryTreeViewModel).setCategories(
            categories
        )
    }

    private fun isShopPromotion(): Boolean {
        return mPromotionTargetType == PromoteTarget.Shop
    }

    /**
     * Converts recursively through childList; a null name becomes an empty string.
     */
    open fun Category.toCategoryTreeItem(): CategoryTreeItem {
        return CategoryTreeItem(
            categoryId = this.categoryId,
            name = this.name ?: "",
            count = this.count,
            childList = ArrayList(this.childList.map { it.toCategoryTreeItem() })
        )
    }

    /**
     * Fills the header. Image, top label and rules are each hidden when null or empty; otherwise
     * they are set using !! right after that check. The countdown is hidden only when IsRegular is
     * true, so null data still shows it.
     */
    open fun showPromotionDetail(data: PromotionEngineDetailData?) {
        view.headerLayout.value.visibility = View.VISIBLE

        if (data?.PromotionImageUrl.isNullOrEmpty()) {
            view.headerView().hideImage()
        } else {
            view.headerView().setImage(data?.PromotionImageUrl!!)
        }

        if (data?.PromotionTopLabel.isNullOrEmpty()) {
            view.headerView().hideMemberLevel()
        } else {
            view.headerView().setMemberLevelText(data?.PromotionTopLabel!!)
        }

        view.headerView().setTitle(data?.Name ?: "")
        view.headerView().setTopBlock((data?.topBlockText) ?: "")

        if (data?.IsRegular == true) {
            view.headerView().hideCountdown()
        } else {
            view.headerView().showCountdown(
                data,
                PromoteDetailTimeoutFunction(view)
            )
        }
        if (data?.RuleList.isNullOrEmpty()) {
            view.headerView().hideRules()
        } else {
            view.headerView().setRules(data?.RuleList!!)
        }
        view.headerView().setOnClickDetailListener(
            PromoteDetailShowDetailFunction(
                view,
                data
            )
        )
    }

    /**
     * A sale page card's add (PromoteDetailFragment.onRenvoTorAction): the sale page's info comes
     * first (PromoteDetailRepo.fetchSalePageV2Info). A restricted sale page asks the
     * restricted-product question first, unless the member already answered it; its adult answer
     * comes back here with [restrictedConfirmed] (PromoteDetailPendingBasketListener: the answer
     * itself is only posted, so it may not be set yet). Otherwise the SKU page of [salePageWrapper]
     * opens, whose choice goes into the basket for [pendingItem]. Loading, shown by the caller, is
     * hidden once done.
     */
    suspend fun addToBasket(
        restrictedConfirmed: Boolean,
        salePageWrapper: PromotionRenvoTor,
        pendingItem: PromotionRenvoTor,
        position: Int
    ) {
        try {
            val salePage = repository.fetchSalePageV2Info(salePageWrapper)
            // The dialog is shown only when all three hold: the page is restricted, the caller has
            // not confirmed, and the shared restricted flag is not already true.
            if (salePage.isRestricted && !restrictedConfirmed &&
                RestrictedProductDialogHelper.restrictedLiveData.value != true
            ) {
                view.showRestrictedDialog(pendingItem, position)
            } else {
                view.openSkuPage(salePageWrapper, pendingItem)
            }
        } catch (e: Throwable) {
            ErrorHandler.handleError(e)
        } finally {
            view.hideLoading()
        }
    }

    /**
     * The basket's update once its lines went to the shopping cart (the basket's onBasketRefresh):
     * the member's cart lines of promotion [promoId] in shop [shopId] become the basket again, with
     * their selling quantities, and the sale page cards [items] are marked from them;
     * [clearPromotionItem] first takes the cards' marks off, so that only the sale pages in the cart
     * are marked again. A failed update (another return code, or no answer) offers to retry it with
     * the same promotion, shop, cards and [quantity] (the basket's lines that went to the cart),
     * keeping the marks (PromoteDetailRetryDialogListener). Loading, shown by the caller, is hidden
     * once done.
     */
    suspend fun updateBasket(
        clearPromotionItem: Boolean,
        promoId: Long,
        shopId: Long,
        items: List<PromotionRenvoTor>,
        quantity: Int
    ) {
        if (clearPromotionItem) items.forEach { it.selected = false }
        var failure: String? = null
        try {
            // The network call runs on IO, and the result is handled back on the caller's
            // dispatcher, where the view is touched.
            val result = withContext(Dispatchers.IO) {
                WebApiClient.webApiService.getMatchedCartTelreMex(shopId.toInt(), promoId.toInt(), "AndroidApp").unwrapBody()
            }
            if (ApiReturnCode.from(result.returnCode) == ApiReturnCode.API0001) {
                // Unlike getShoppingCartTelreMex, a null list here is treated as empty, so the
                // basket is still set, to an empty list.
                val lines = result.data.orEmpty()
                val skuIds = ArrayList(lines.filter { it.relatedItemGroupEntity.isNullOrEmpty() }.map { it.saleProductSKUId.toInt() })
                updateSellingQuantities(skuIds, buildBundleRequests(lines), recalculateCartItems(lines))
                view.stopRefreshing()
            } else {
                failure = result.message.orEmpty()
            }
        } catch (e: Throwable) {
            ErrorHandler.handleError(e)
            // An exception also leads to the retry dialog, with an empty message.
            failure = ""
        } finally {
            view.hideLoading()
        }
        // Runs after loading is hidden; a null failure means the update succeeded.
        failure?.let { view.showRetryDialog(it, promoId, shopId, items, quantity) }
    }

    /**
     * 加註哪些在購物車中的商品
     */
    internal fun markInCartSalePages(
        items: List<PromotionEngineCalculateSalePage>
    ) {
        // Compares every card with every line by sale page id and only ever sets selected to true,
        // so callers must clear the marks first.
        val safeSalePages = salePageStore.getAllItems()
        safeSalePages.forEach { salePage ->
            items.forEach {
                if (it.salePageId == salePage.mPromoteSalePage.SalePageId) {
                    salePage.selected = true
                }
            }
        }
    }

    companion object {
        /**
         * Page size sent for each group and the count given to salePageStore per tag.
         */
        private const val MAX_LOAD_COUNT = 100
    }
}
