/*
 * Loads the signed-in member's back-in-stock subscriptions and lets the member cancel them,
 * exposing the results as LiveData for the UI. getBackInStockList runs two requests. It collects
 * the repository flow, drops incomplete SKU rows, maps the rest into BackInStockInfo and posts a
 * BackInStockWrapper. cancelBackInStockSubscribe sends a delete request. On success it sets
 * selectedItem and status, then rebuilds the current wrapper without the cancelled item. Both
 * methods report stream errors and rejected results through status as FAIL.
 */
package backinstock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import membercollection.MemberCollectionRepo

/**
 * Holds the subscription list, the last result status and the last cancelled item. The coroutines
 * run in viewModelScope, which uses the main dispatcher, so the direct .value writes below happen
 * on the main thread.
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class BackInStockViewModel : ViewModel() {

    val repository = BackInStockHelper()

    /**
     * Holds null when the response carries no backInStock section, so observers must handle the
     * absent case as well as an empty list.
     */
    val backInStockData = MutableLiveData<BackInStockWrapper?>()

    /**
     * Set to FAIL when either request flow throws or a cancel result is not SUCCESS; only a
     * successful cancel sets SUCCESS.
     */
    internal val status = MutableLiveData<ResultType>()

    /**
     * Holds the item whose cancellation last succeeded, so observers can tell which row was
     * removed.
     */
    val selectedItem = MutableLiveData<BackInStockInfo?>()

    /**
     * A fixed item with ids of -1, empty texts and a zero price, marked sold out with the
     * back-in-stock alert action.
     */
    val defaultItem = BackInStockInfo(
        salePageId = -1,
        saleProductSkuId = -1,
        salePageCode = "",
        salePageStatusDef = "Normal",
        saleProductImage = "",
        saleProductTitle = "",
        saleProductSkuName = "",
        saleProductPrice = 0.0.toString().toBigDecimal(),
        saleProductSuggestPrice = null,
        backInStockSubscribedTime = null,
        isSoldOut = true,
        soldOutActionType = SoldOutActionType.BACK_IN_STOCK_ALERT,
        priceDisplayType = PriceDisplayType.Price,
        pairsPrice = BigDecimal.ZERO,
        pairsPoint = 0,
        displayTags = emptyList(),
        pricePromotion = emptyList(),
        metafields = MetaFieldModel(),
    )

    fun getBackInStockList() {
        viewModelScope.launch {

            // The member collection ids are fetched before the list request, so each posted
            // wrapper carries them alongside the subscriptions.
            val memberCollectionIds = MemberCollectionRepo().fetchMemberCollectionIds()
            val response = repository.getBackInStockList()

            response.catch {
                status.value = ResultType.FAIL
            }.collect { data ->
                backInStockData.postValue(
                    data.backInStock.let { model ->
                        if (model == null) {
                            // Posts null rather than an empty wrapper.
                            return@let null
                        }
                        val backInStockItems = ArrayList<BackInStockInfo>().also { wrapper ->
                            model.subscribedSku?.skuList?.forEach lambda@{ skuListItem ->
                                if (skuListItem == null) {
                                    return@lambda
                                }

                                // Items without a sale page id, sku id or price are skipped
                                if (
                                    skuListItem.salePageId.isNullOrEmpty() ||
                                    skuListItem.id.isNullOrEmpty() ||
                                    skuListItem.price == null
                                ) {
                                    return@lambda
                                }

                                // Prices go through toString before BigDecimal, so a double 19.9
                                // becomes exactly 19.9 instead of its long binary expansion.
                                BackInStockInfo(
                                    salePageId = skuListItem.salePageId?.toInt() ?: 0,
                                    saleProductSkuId = skuListItem.id?.toInt() ?: 0,
                                    saleProductImage = skuListItem.imageList?.firstOrNull().orEmpty(),
                                    saleProductTitle = skuListItem.salePageTitle.orEmpty(),
                                    saleProductSkuName = skuListItem.propertyName.orEmpty(),
                                    saleProductPrice = (skuListItem.price ?: 0.0).toString().toBigDecimal(),
                                    saleProductSuggestPrice = skuListItem.suggestPrice?.toString()?.toBigDecimal(),
                                    backInStockSubscribedTime = skuListItem.subscribedTime,
                                    isSoldOut = skuListItem.isSoldOut ?: true,
                                    soldOutActionType = SoldOutActionType.from(skuListItem.soldOutActionType),
                                    salePageCode = skuListItem.salePageCode.orEmpty(),
                                    salePageStatusDef = skuListItem.salePageStatusDef.orEmpty(),
                                    priceDisplayType = PriceDisplayType.from(skuListItem.priceDisplayType),
                                    pairsPrice = (skuListItem.pairsPrice ?: 0.0).toString().toBigDecimal(),
                                    pairsPoint = skuListItem.pairsPoints ?: 0,
                                    displayTags = DisplayTagGroup.fromBff(
                                        skuListItem.displayTags?.mapNotNull { it?.fragments?.displayTag }
                                    ),
                                    pricePromotion = skuListItem.promotionPrices?.map {
                                        PricePromotion.from(it?.fragments?.promotionPrice)
                                    } ?: emptyList(),
                                    metafields = skuListItem.metafields ?: MetaFieldModel(),
                                )?.run {
                                    wrapper.add(this)
                                }
                            }
                        }
                        // The count is the number of rows kept after filtering. For example, 5
                        // SKUs of which 1 lacks a price give totalSubscribedCount 4.
                        BackInStockWrapper(
                            backInStockList = backInStockItems,
                            totalSubscribedCount = backInStockItems.size,
                            memberCollectionIds = memberCollectionIds
                        )
                    }
                )
            }
        }
    }

    /**
     * The sale page id and SKU id are sent as strings, so -1 from defaultItem would be sent as
     * "-1".
     */
    fun cancelBackInStockSubscribe(item: BackInStockInfo) {
        viewModelScope.launch {

            val response = repository.cancelSubscribeBackInStock(
                salePageId = item.salePageId.toString(),
                skuId = item.saleProductSkuId.toString(),
            )

            response.catch {
                status.value = ResultType.FAIL
            }.collect { data ->
                when (ResultType.from(data.deleteBackInStock?.message) ?: ResultType.FAIL) {

                    ResultType.SUCCESS -> {
                        // Setting selectedItem first means an observer that reacts to SUCCESS
                        // already sees which item was cancelled, because setValue notifies active
                        // observers at once.
                        selectedItem.value = item
                        status.value = ResultType.SUCCESS

                        val oldData = backInStockData.value

                        val list = oldData?.backInStockList?.toMutableList()

                        // Nothing is rebuilt when no list is loaded, the list is empty or the
                        // count is already zero, so the count cannot go below zero.
                        if (
                            oldData != null &&
                            !list.isNullOrEmpty() &&
                            oldData.totalSubscribedCount > 0
                        ) {
                            // Removes the first element equal to item using its equals. For
                            // example, a count of 3 becomes 2 in the new wrapper.
                            list.remove(item)

                            backInStockData.value = BackInStockWrapper(
                                backInStockList = list.toList(),
                                totalSubscribedCount = oldData.totalSubscribedCount - 1,
                                memberCollectionIds = oldData.memberCollectionIds
                            )
                        }
                    }

                    else -> {
                        status.value = ResultType.FAIL
                    }
                }
            }
        }
    }
}
