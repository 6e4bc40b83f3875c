/*
 * Holds the state of a promotion gift selector and applies each user action from PromotionCallback
 * to it. Every handler reads the current DrariVoInfo and rebuilds its steps and gifts with copy,
 * so that only the gift matching the sale page id and promotion tag changes. It then passes the
 * result through recalculateState and writes it back to mutableSelectorState. recalculateState
 * refreshes the per-gift and per-sku maxima and the total selected count, using calculateStockLeft
 * and calculateRemaining to subtract what other steps already hold of the same gift. Limits and
 * warnings go to the separate alarm state, which handlers set while building the new selector
 * state.
 */
package app.cyletix

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.shoppingcart.drarivo.DrariVoSalePage
import com.torlanix.data.model.shoppingcart.v4.DrariVoSelectedGift
import drarivo.Gift
import drarivo.Gift.GiftItem
import drarivo.Gift.GiftProduct
import drarivo.DrariVoInfo
import drarivo.DrariVoMessage
import drarivo.GiftSku
import cyletix.PromotionCallback
import app.shoppingcart2.StringResourceIds
import kotlin.random.Random

/**
 * In this class the repo is used only for its context, to resolve warning strings.
 */
internal class CyleTixViewModel(
    internal val repo: CyleTixRepo,
) : ViewModel(), PromotionCallback {

    /**
     * Every write in this class goes through recalculateState; the UI reads the same object
     * through the read-only selectorState view.
     */
    internal val mutableSelectorState = mutableStateOf(DrariVoInfo.EMPTY)
    val selectorState: State<DrariVoInfo> = mutableSelectorState

    /**
     * Starts as Loading; handlers replace it with Text warnings, and onRefresh replaces it with
     * Progress or Idle.
     */
    internal val mutableAlarm = mutableStateOf<DrariVoMessage>(DrariVoMessage.Loading)
    val alarm: State<DrariVoMessage> = mutableAlarm

    internal val mutableLoading = mutableStateOf(false)
    val loading: State<Boolean> = mutableLoading

    /**
     * Returns the first entry whose sale page id matches and whose sku id equals the sku id of the
     * page's first sku property set, or null when none does.
     */
    fun findSelectedGift(
        giftList: List<DrariVoSelectedGift>,
        salePage: DrariVoSalePage
    ): DrariVoSelectedGift? {
        for (gift in giftList) {
            if (gift.salePageId == salePage.id) {
                val salePageSkuId = gift.salePageSkuId
                // skuId becomes null when the property list is null or empty, so the next
                // comparison then matches only a gift whose sku id is also null.
                val skuId = salePage.skuPropertySetList?.getOrNull(0)?.skuId
                if (salePageSkuId == skuId) {
                    return gift
                }
            }
        }
        return null
    }

    /**
     * For the matching GiftItem, checking selects it with a count of one unless the step is full
     * or no stock is left, and unchecking only clears isSelected. Step counts come from the step
     * as it was before this call.
     */
    override fun onGiftChecked(salePageId: Int, promotionTag: String, isChecked: Boolean) {
        val promotionState = selectorState.value
        val recalculated = promotionState.copy(
            steps = promotionState.steps.map { step ->
                step.copy(
                    gifts = step.gifts.map { gift ->
                        if (gift is GiftItem) {
                            // A gift matches when its sale page id equals salePageId and its
                            // giftId equals the promotion tag; every handler here uses this rule.
                            if ((salePageId == gift.salePageId) && (promotionTag == gift.giftId)) {
                                if (isChecked) {
                                    // The step counts as full only when its selected total equals
                                    // its maximum exactly; for example, max 3 with 3 selected
                                    // shows the max-count warning and leaves the gift unchanged.
                                    if (step.totalSelectedGiftCount() - step.maxSelectedGiftCount == 0) {
                                        var message = DrariVoMessage.Text(
                                            repo.context.getString(
                                                StringResourceIds.shopping_cart_promotion_gift_selector_alarm_max_count
                                            )
                                        )
                                        mutableAlarm.value = message
                                        return@map gift
                                    } else {
                                        // Any nonzero remainder allows selection;
                                        // calculateStockLeft reads the state as it was before this
                                        // change.
                                        if (calculateStockLeft(gift) != 0) {
                                            return@map gift.copy(selectedCount = 1, isSelected = true)
                                        } else {
                                            mutableAlarm.value = DrariVoMessage.Text(
                                                repo.context.getString(
                                                    StringResourceIds.shopping_cart_promotion_gift_selector_alarm_no_stock2
                                                )
                                            )
                                            return@map gift
                                        }
                                    }
                                } else {
                                    return@map gift.copy(isSelected = false)
                                }
                            }
                        }
                        gift
                    }
                )
            }
        )
        // This is reached even after a warning, so the whole state is still recalculated and
        // rewritten.
        mutableSelectorState.value = recalculateState(recalculated)
    }

    /**
     * Replaces the sku with the given id in the matching GiftProduct by a new sku with a random id
     * and a count of one, and marks the gift selected. If no sku has that id, the list stays as it
     * was but the gift is still marked selected.
     */
    override fun onGiftPriceChanged(salePageId: Int, skuId: Long, promotionTag: String) {
        val newSkuId = Random.nextLong()
        val newSku = GiftSku(
            skuId = newSkuId,
            selectedCount = 1,
        )

        val promotionState = selectorState.value
        val recalculated = promotionState.copy(
            steps = promotionState.steps.map { step ->
                step.copy(
                    gifts = step.gifts.map { gift ->
                        if (gift is GiftProduct) {
                            if ((salePageId == gift.salePageId) && (promotionTag == gift.giftId)) {
                                return@map gift.copy(
                                    selectedSkuList = gift.selectedSkuList.map { sku ->
                                        if (sku.skuId == skuId) newSku else sku
                                    },
                                    isSelected = true,
                                )
                            }
                        }
                        gift
                    }
                )
            }
        )
        mutableSelectorState.value = recalculateState(recalculated)
    }

    /**
     * Sets a Progress alarm while fewer gifts are selected than a stock-based minimum, otherwise
     * Idle. The minimum adds, per GiftItem, the smaller of its stock and one in a non-repeatable
     * step or its full stock in a repeatable step, counts GiftProduct as zero, and is capped at
     * totalGiftCount. For example, stocks 5 and 0 in a non-repeatable step plus stock 2 in a
     * repeatable step give 3; with totalGiftCount 2 the minimum is 2, so one selected gift shows
     * Progress(1, 2) when any gift is in stock.
     */
    override fun onRefresh() {
        val promotionState = selectorState.value
        var minCount = 0
        promotionState.steps.forEach { step ->
            minCount += step.gifts
                .sumOf { gift ->
                    when (gift) {
                        is GiftItem -> {
                            if (!step.isRepeatable) {
                                minOf(gift.stockCount, 1)
                            } else {
                                // minOf with Int.MAX_VALUE leaves the stock count itself.
                                minOf(gift.stockCount, Int.MAX_VALUE)
                            }
                        }

                        is GiftProduct -> 0
                    }
                }
        }
        val maxCount = promotionState.totalGiftCount
        if (minCount >= maxCount) { minCount = maxCount }
        val currentCount = promotionState.selectedGiftCount
        if (promotionState.isAnyGiftInStock && (currentCount < minCount)) {
            mutableAlarm.value = DrariVoMessage.Progress(currentCount, maxCount)
        } else {
            mutableAlarm.value = DrariVoMessage.Idle
        }
    }

    /**
     * A zero quantity is treated as unchecking through onGiftChecked. Otherwise the matching
     * GiftItem's count becomes the requested quantity, clamped to the smallest of step room,
     * repeat limit and stock left, with a warning when clamping happens. Returns the applied
     * count, or 0 when no gift matches.
     */
    override fun onQuantitySelected(
        salePageId: Int,
        quantity: Int,
        promotionTag: String
    ): Int {
        if (quantity == 0) {
            onGiftChecked(salePageId, promotionTag, false)
            return 0
        }
        var max = 0
        val promotionState = selectorState.value
        val recalculated = promotionState.copy(
            steps = promotionState.steps.map { step ->
                step.copy(
                    gifts = step.gifts.map { gift ->
                        if (gift is GiftItem) {
                            if ((salePageId == gift.salePageId) && (promotionTag == gift.giftId)) {
                                // The gift's own current count is added back because it is being
                                // replaced; for example, step max 5 and step total 3, of which
                                // this gift holds 2, give 4.
                                val totalLeft =
                                    step.maxSelectedGiftCount - step.totalSelectedGiftCount() + gift.selectedCount
                                val maximumByRepeat = if (!step.isRepeatable) 1 else Int.MAX_VALUE
                                val stockLeft = calculateStockLeft(gift)
                                // If several gifts match, max keeps the value from the last one.
                                max = minOf(totalLeft, maximumByRepeat, stockLeft)
                                if (quantity > max) {
                                    showAlarm(max, totalLeft, maximumByRepeat, stockLeft)
                                } else {
                                    max = quantity
                                }
                                return@map gift.copy(
                                    selectedCount = max,
                                    isSelected = true,
                                )
                            }
                        }
                        gift
                    }
                )
            }
        )
        mutableSelectorState.value = recalculateState(recalculated)
        return max
    }

    /**
     * Sets the count of one sku inside the matching GiftProduct. Zero removes the sku and keeps
     * the gift selected only while other skus remain. Otherwise the count is clamped as in
     * onQuantitySelected, with sku stock from calculateRemaining, and the applied count is
     * returned.
     */
    override fun onGiftLimitChecked(
        salePageId: Int,
        quantity: Int,
        skuId: Long,
        promotionTag: String,
    ): Int {
        if (quantity == 0) {
            val promotionState = selectorState.value
            val recalculated = promotionState.copy(
                steps = promotionState.steps.map { step ->
                    step.copy(
                        gifts = step.gifts.map { gift ->
                            if (gift is GiftProduct) {
                                if (salePageId == gift.salePageId && promotionTag == gift.giftId) {
                                    val skuList = gift.selectedSkuList.toMutableList()
                                    // Every sku with that id is removed, not just the first.
                                    skuList.removeIf { it.skuId == skuId }
                                    gift.copy(
                                        selectedSkuList = skuList,
                                        isSelected = skuList.isNotEmpty(),
                                    )
                                } else {
                                    gift
                                }
                            } else {
                                gift
                            }
                        }
                    )
                }
            )
            mutableSelectorState.value = recalculateState(recalculated)
            return 0
        }

        var max = 0
        val promotionState = selectorState.value
        val recalculated = promotionState.copy(
            steps = promotionState.steps.map { step ->
                step.copy(
                    gifts = step.gifts.map { gift ->
                        if (gift is GiftProduct) {
                            if ((salePageId == gift.salePageId) && (promotionTag == gift.giftId)) {
                                val selectedSku = gift.selectedSkuList.firstOrNull { skuId == it.skuId }
                                // The gift's own count cancels out, leaving the step room plus
                                // this sku's current count; for example, step max 4, step total 3
                                // and this sku at 1 give 2.
                                val totalStockLeft =
                                    gift.selectedCount + (step.maxSelectedGiftCount - step.totalSelectedGiftCount()) - (gift.selectedCount - (selectedSku?.selectedCount ?: 0))
                                val maximumByRepeat = if (!step.isRepeatable) 1 else Int.MAX_VALUE
                                val skuStockLeft = if (selectedSku != null) {
                                    calculateRemaining(salePageId, selectedSku, promotionTag)
                                } else {
                                    // An unknown sku id puts no stock limit on max; the later map
                                    // then changes no sku, though the gift is still marked
                                    // selected.
                                    Int.MAX_VALUE
                                }
                                max = minOf(totalStockLeft, maximumByRepeat, skuStockLeft)
                                if (quantity > max) {
                                    showAlarm(max, totalStockLeft, maximumByRepeat, skuStockLeft)
                                } else {
                                    max = quantity
                                }
                                return@map gift.copy(
                                    selectedSkuList = gift.selectedSkuList.map { sku ->
                                        if (sku.skuId == skuId) {
                                            sku.copy(selectedCount = max)
                                        } else {
                                            sku
                                        }
                                    },
                                    isSelected = true,
                                )
                            }
                        }
                        gift
                    }
                )
            }
        )
        mutableSelectorState.value = recalculateState(recalculated)
        return max
    }

    /**
     * A true isChecked adds a new sku with a random id and a count of one to the matching
     * GiftProduct, stopping with a max-count warning when the step with that promotion tag is
     * full. A false isChecked clears all skus and unselects the gift.
     */
    override fun onGiftUnchecked(salePageId: Int, promotionTag: String, isChecked: Boolean) {
        if (isChecked) {
            val step =
                selectorState.value.steps.firstOrNull { it.giftId == promotionTag } ?: return
            val quantity = step.maxSelectedGiftCount - step.totalSelectedGiftCount()
            if (quantity == 0) {
                val resolvedSkuLeftMessage =
                    DrariVoMessage.Text(repo.context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_alarm_max_count))
                mutableAlarm.value = resolvedSkuLeftMessage
                return
            }
            val skuId = Random.nextLong()
            val newSku = GiftSku(
                skuId = skuId,
                selectedCount = 1,
            )
            val promotionState = selectorState.value
            val recalculated = promotionState.copy(
                steps = promotionState.steps.map { step ->
                    step.copy(
                        gifts = step.gifts.map { gift ->
                            if (gift is GiftProduct) {
                                if ((salePageId == gift.salePageId) && (promotionTag == gift.giftId)) {
                                    return@map gift.copy(
                                        selectedSkuList = gift.selectedSkuList.toMutableList().also {
                                            it.add(newSku)
                                        },
                                        isSelected = true,
                                    )
                                }
                            }
                            gift
                        }
                    )
                }
            )
            mutableSelectorState.value = recalculateState(recalculated)
        } else {
            val promotionState = selectorState.value
            val recalculated = promotionState.copy(
                steps = promotionState.steps.map { step ->
                    step.copy(
                        gifts = step.gifts.map { gift ->
                            if (gift is GiftProduct) {
                                if (salePageId == gift.salePageId && promotionTag == gift.giftId) {
                                    gift.copy(
                                        selectedSkuList = emptyList(),
                                        isSelected = false,
                                    )
                                } else {
                                    gift
                                }
                            } else {
                                gift
                            }
                        }
                    )
                }
            )
            // This branch also passes the state through recalculateState, so maxima and
            // selectedGiftCount follow the cleared skus.
            mutableSelectorState.value = recalculateState(recalculated)
        }
    }

    // Stock of the sku minus what the other steps have already selected of it
    private fun calculateRemaining(salePageId: Int, sku: GiftSku, promotionTag: String, state: DrariVoInfo = selectorState.value): Int {
        val giftSkuList = mutableListOf<GiftSku>()
        // Only the first selected GiftProduct of this sale page in each step is checked. The step
        // whose giftId equals promotionTag is skipped, so the caller's own selection is not
        // subtracted.
        state.steps
            .forEach { step ->
                step.gifts
                    .firstOrNull { gift ->
                        (gift is GiftProduct) && (gift.salePageId == salePageId) && gift.isSelected
                    }
                    .let { gift ->
                        val matchedSku = (gift as? GiftProduct)
                            ?.selectedSkuList
                            ?.firstOrNull { it.skuId == sku.skuId }
                        if ((matchedSku != null) && (step.giftId != promotionTag)) {
                            giftSkuList.add(matchedSku)
                        }
                    }
            }
        val sum = giftSkuList.sumOf { sku2 -> sku2.selectedCount }
        // For example, stock 10 with 3 and 2 of this sku selected in two other steps gives 5;
        // nothing here keeps the result from going below zero.
        return sku.skuStock - sum
    }

    // Stock of the gift minus what the other steps have already selected of it
    private fun calculateStockLeft(gift: GiftItem, state: DrariVoInfo = selectorState.value): Int {
        val giftList = mutableListOf<Gift>()
        // This applies the same rule to GiftItem: at most one selected gift per step counts, and
        // the gift's own step is skipped by comparing the step giftId with the gift's giftId.
        state.steps
            .forEach { step ->
                step.gifts.firstOrNull { gift2 ->
                    (gift2 is GiftItem) && gift2.salePageId == gift.salePageId && gift2.isSelected
                }?.also { selectedGift ->
                    if (step.giftId != gift.giftId) { giftList.add(selectedGift) }
                }
            }
        return gift.stockCount - giftList.sumOf { it.selectedCount }
    }

    /**
     * Picks the message for the first limit that equals the clamped quantity, in the order step
     * room, repeat limit, stock. Because the clamp is the minimum of the three, one always
     * matches; for example, when step room and repeat limit are both 1, the max-count message
     * wins.
     */
    private fun showAlarm(quantity: Int, totalLeft: Int, maximumByRepeat: Int, stockLeft: Int) {
        when (quantity) {
            totalLeft -> mutableAlarm.value =
                DrariVoMessage.Text(repo.context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_alarm_max_count))

            maximumByRepeat -> mutableAlarm.value =
                DrariVoMessage.Text(repo.context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_alarm_not_repeatable))

            stockLeft -> mutableAlarm.value =
                DrariVoMessage.Text(repo.context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_alarm_no_stock))
        }
    }

    // Updates the selectable maximum of every selected gift and the total selected count
    private fun recalculateState(state: DrariVoInfo): DrariVoInfo {
        // Summed as a side effect of the step map, so it ends as the total of every step's
        // totalSelectedGiftCount.
        var selectedCount = 0
        val recalcState = state.copy(
            steps = state.steps.map { step ->
                selectedCount += step.totalSelectedGiftCount()
                step.copy(
                    gifts = step.gifts.map { gift ->
                        if (!gift.isSelected) {
                            // Unselected gifts keep whatever maximum they already had.
                            return@map gift
                        }
                        val totalLeft = step.maxSelectedGiftCount - step.totalSelectedGiftCount() + gift.selectedCount
                        val maximumByRepeat = if (!step.isRepeatable) 1 else Int.MAX_VALUE
                        when (gift) {
                            is GiftItem -> {
                                // Stock is measured against the new state passed in, because
                                // selectorState still holds the state from before the change.
                                val stockLeft = calculateStockLeft(gift, state)
                                return@map gift.copy(maxSelectionCount = minOf(totalLeft, maximumByRepeat, stockLeft))
                            }

                            is GiftProduct -> {
                                return@map gift.copy(
                                    selectedSkuList = gift.selectedSkuList.map { sku ->
                                        val stockLeft = calculateRemaining(gift.salePageId, sku, gift.giftId, state)
                                        // Each sku may use the step room minus what the gift's
                                        // other skus hold; for example, totalLeft 4 with a gift
                                        // count of 3, of which this sku has 1, allows 2 before the
                                        // repeat and stock limits apply.
                                        sku.copy(
                                            maxCount = minOf(
                                                totalLeft - (gift.selectedCount - sku.selectedCount),
                                                maximumByRepeat,
                                                stockLeft
                                            )
                                        )
                                    }
                                )
                            }
                        }
                    }
                )
            }
        )
        // In this class selectedGiftCount is set only here, and onRefresh compares against it.
        return recalcState.copy(
            selectedGiftCount = selectedCount
        )
    }
}
