/*
 * Loads a promotion's gift steps from the repository and exposes them as Compose state for the
 * gift catalog screen. fetchData runs in viewModelScope. It turns each response step into a
 * DrariVoGiftStep, pairing it with its gift rule and a formatted tab title, then publishes one
 * DrariVoInfo. Failures go to ErrorHandler, and loading is cleared either way.
 */
package app.shoppingcart.cyletix

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import app.rx.ErrorHandler
import drarivo.Gift
import drarivo.DrariVoInfo
import drarivo.DrariVoGiftStep
import drarivo.ImageCover
import drarivo.SoldOutStatus
import drarivo.sortSoldOutLast
import kotlinx.coroutines.launch
import app.dialog3.DrariVoTitleFormatter
import app.shoppingcart2.StringResourceIds
import java.math.BigDecimal

class GiftCatalogViewModel(val repo: PromotionGiftCatalogRepo) : ViewModel() {

    /**
     * Starts as DrariVoInfo.EMPTY so the screen has a value before the first fetch, and it is only
     * replaced on success, so a failed fetch keeps the previous data.
     */
    private val _data = mutableStateOf(DrariVoInfo.EMPTY)
    val data: State<DrariVoInfo> = _data

    private val _loading = mutableStateOf(false)
    val loading: State<Boolean> = _loading

    /** Set to true by the screen before it calls fetchData; fetchData sets it back to false. */
    val mutableLoading: MutableState<Boolean>
        get() = _loading

    /**
     * The flag chooses the matching key everywhere: collectionId when true, promotionTag when
     * false, for both the rule lookup and the step and gift ids.
     */
    fun fetchData(useCollectionId: Boolean) {
        viewModelScope.launch {
            try {
                val response = repo.getGiftList(useCollectionId)
                val steps = response.data?.map { step ->
                    // the gift rule of the same collection (or promotion tag) gives the selectable quantity
                    val rule = repo.giftRules.firstOrNull {
                        // The first matching rule wins; with no match, rule is null and qty falls
                        // back to 0.
                        if (useCollectionId) {
                            it.collectionId == step.collectionId
                        } else {
                            it.promotionTag == step.promotionTag
                        }
                    }
                    // A missing key becomes an empty string.
                    val key = if (useCollectionId) step.collectionId ?: "" else step.promotionTag ?: ""
                    // Missing thresholds default to zero, so a step with null reachPrice and
                    // reachPiece 3 gets its title formatted from 0 and 3.
                    val reachPrice = step.reachPrice ?: BigDecimal.ZERO
                    val reachPiece = step.reachPiece ?: 0
                    val title = DrariVoTitleFormatter(repo.context).formatTabTitle(
                        PromotionEngineTypeEnum.from(repo.promotionDetail?.PromotionEngineType),
                        reachPrice,
                        reachPiece
                    )
                    val qty = rule?.qty ?: 0
                    // Sold-out pages are moved to the end before mapping, and a null page list
                    // gives a step with no gifts.
                    val gifts = step.telreMex?.let { salePages ->
                        salePages.sortSoldOutLast().map { page ->
                            val id = if (useCollectionId) step.collectionId ?: "" else step.promotionTag ?: ""
                            val soldOutText =
                                repo.context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_sold_out)
                            // Missing page id, sku id, title and image url fall back to 0, 0L or
                            // an empty string.
                            Gift.GiftItem(
                                id,
                                page.id ?: 0,
                                page.skuPropertySetList?.getOrNull(0)?.skuId ?: 0L,
                                page.title ?: "",
                                page.imageList?.getOrNull(0)?.url ?: "",
                                ImageCover(page.isShowSoldOut, soldOutText),
                                Int.MAX_VALUE,
                                0,
                                false,
                                0
                            )
                        }
                    } ?: emptyList()
                    DrariVoGiftStep(key, title, qty, gifts, false, SoldOutStatus.NoSoldOut)
                } ?: emptyList()
                // Null response data publishes an empty step list rather than keeping old data.
                _data.value = DrariVoInfo(repo.promotionName, true, steps, Int.MAX_VALUE, 0)
            } catch (e: Throwable) {
                ErrorHandler.handleError(e)
            } finally {
                // Runs after success or failure, so the flag the screen set true is always
                // cleared.
                _loading.value = false
            }
        }
    }
}
