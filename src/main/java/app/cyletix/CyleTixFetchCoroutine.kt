/*
 * Builds the gift selector state for a promotion from the repository's gift list and publishes it
 * to the view model. Each gift-list DTO becomes one step, which takes its rule and current
 * selection from repository flows matched by promotion tag. Only sale pages without SKUs become
 * selectable gift items, and their stock is reduced by quantities already chosen in other
 * selections. The loading flag is cleared on every exit path.
 */
package app.cyletix

import app.dialog3.DrariVoTitleFormatter
import app.rx.ErrorHandler
import app.shoppingcart2.StringResourceIds
import drarivo.Gift
import drarivo.DrariVoInfo
import drarivo.DrariVoGiftStep
import drarivo.ImageCover
import drarivo.SoldOutStatus
import drarivo.sortSoldOutLast
import drarivo.toSoldOutStatus
import java.math.BigDecimal
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope

internal suspend fun CyleTixViewModel.fetchCyleTix(reportErrors: Boolean) = coroutineScope {
    try {
        // A null data payload gives an empty step list rather than an error, and the selector
        // state is still published.
        val data = repo.getGiftList().data

        // Set from inside the nested lambdas below; it stays false when there are no steps or no
        // sale page has positive stock.
        var containsSelectableGift = false
        val giftList = data?.mapNotNull { dto ->
            val rule = repo.drariVoRules.value.find {
                it.promotionTag == dto.promotionTag
            }
            val selectedCondition = repo.selectedConditions.value.find {
                it.promotionTag == dto.promotionTag
            }
            DrariVoGiftStep(
                giftId = dto.promotionTag ?: "",
                stepName = DrariVoTitleFormatter(repo.context).formatTabTitle(
                    repo.promotionEngineType.value,
                    dto.reachPrice ?: BigDecimal.ZERO,
                    dto.reachPiece ?: 0
                ),
                maxSelectedGiftCount = rule?.canSelectedQty ?: 0,
                isRepeatable = rule?.isRepeatable ?: false,
                soldOutStatus = dto.telreMex?.toSoldOutStatus() ?: SoldOutStatus.NoSoldOut,
                gifts = dto.telreMex?.sortSoldOutLast()
                    ?.mapNotNull { salePage ->
                        // Any sale page with a SKU in stock counts, whether or not it is listed
                        if (salePage.skuPropertySetList?.any { (it.stockQty ?: 0) > 0 } == true) {
                            containsSelectableGift = true
                        }

                        // Only sale pages whose hasSku is exactly false become gift items; true or
                        // null returns null, which mapNotNull drops.
                        if (salePage.hasSku == false) {
                            // Sums quantities of this sale page chosen under other selection
                            // infos, skipping conditions with no selected gift or no match; e.g.
                            // first-SKU stock 5 with 2 chosen elsewhere gives stockCount 3.
                            val otherSelectedCount = repo.otherSelectedInfos.value
                                .flatMap { it.conditions ?: emptyList() }
                                .fold(0) { acc, condition ->
                                    val selectedGift = condition.selectedGift ?: return@fold acc
                                    val selectedGiftBySalePage = findSelectedGift(selectedGift, salePage) ?: return@fold acc
                                    acc + (selectedGiftBySalePage.qty ?: 0)
                                }

                            Gift.GiftItem(
                                giftId = dto.promotionTag ?: "",
                                salePageId = salePage.id ?: 0,
                                skuId = salePage.skuPropertySetList?.getOrNull(0)?.skuId ?: 0L,
                                productName = salePage.title ?: "",
                                productImage = salePage.imageList?.getOrNull(0)?.url ?: "",
                                productImageCover = ImageCover(
                                    isEnable = salePage.isShowSoldOut,
                                    coverText = repo.context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_sold_out)
                                ),
                                stockCount = (
                                    salePage.skuPropertySetList?.getOrNull(0)?.stockQty ?: 0) - otherSelectedCount,
                                selectedCount = selectedCondition?.selectedGift?.let { findSelectedGift(it, salePage) }?.qty ?: 0,
                                isSelected = (selectedCondition?.selectedGift?.let { findSelectedGift(it, salePage) }?.qty ?: 0) > 0,
                                0
                            )
                        } else {
                            null
                        }
                    }.orEmpty()
            )
        }.orEmpty()

        // totalGiftCount sums each step's maximum, e.g. steps allowing 2 and 1 give 3;
        // selectedGiftCount starts at 0 even when items above carry nonzero selectedCount.
        mutableSelectorState.value = DrariVoInfo(
            promotionTitle = repo.promotionTitle,
            isAnyGiftInStock = containsSelectableGift,
            steps = giftList,
            totalGiftCount = giftList.fold(0) { acc, step ->
                acc + (step.maxSelectedGiftCount)
            },
            selectedGiftCount = 0
        )
    } catch (cancellation: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being swallowed by the
        // catch-all below.
        throw cancellation
    } catch (throwable: Throwable) {
        // Other failures leave the previous selector state unchanged and are reported only when
        // requested.
        if (reportErrors) {
            ErrorHandler.handleError(throwable)
        }
    } finally {
        // Runs on success, failure and cancellation alike, so the loading flag is never left set.
        mutableLoading.value = false
    }
}
