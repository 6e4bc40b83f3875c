/*
 * Loads one order's details from the view model's repository and spreads the result across the
 * view model's LiveData fields, wrapped in loading and button-state updates. The caller supplies
 * the transaction id, pay type and site id, then runs invoke from a coroutine. Success ends with
 * the buttons re-enabled. Failure posts a dismissing error dialog instead. Loading is cleared
 * either way.
 */
package melnolor

import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorViewModel
import com.torlanix.module.shoppingcart.ui.melnolor.ShowNormalErrorDialog
import kotlinx.coroutines.CoroutineScope
import logging.logError
import java.math.BigDecimal

class FetchOrderInfoCoroutine(
    val coroutineScope: CoroutineScope,
    val needLogError: Boolean,
    val viewModel: MelnoLorViewModel,
    val transactionId: String,
    val originPayType: String,
    val originIdSite: String,
) {
    suspend operator fun invoke() {
        try {
            viewModel.loading.postValue(true)
            // All three buttons are disabled while the fetch runs. Only the end of the try turns
            // them back on, so after a failure they stay disabled. Because postValue can merge
            // posts made before the main thread runs, observers may see only the last state.
            viewModel.buttonStatus.postValue(
                MelnoLorViewModel.ButtonClickableStatus(
                    editButtonStatus = false,
                    confirmButtonStatus = false,
                    checkoutButtonStatus = false
                )
            )
            // This call suspends. An exception here, or in any post below, skips the rest of the
            // try and goes to the catch.
            val orderInfoWrapper = viewModel.repository.fetchOrderInfo(transactionId, originPayType, originIdSite)
            viewModel.retailStoreLiveData.postValue(
                MelnoLorViewModel.ReceiverInfo(
                    name = orderInfoWrapper.receiverName,
                    phone = orderInfoWrapper.receiverPhone,
                    address = orderInfoWrapper.receiverAddress,
                )
            )
            viewModel.payInfoLiveData.postValue(
                MelnoLorViewModel.PayInfo(
                    displayName = orderInfoWrapper.payType.displayName,
                    type = orderInfoWrapper.payType.type
                )
            )
            // These two fields receive plain BigDecimal amounts: receiverInfoLiveData gets
            // totalPrice and promotionInfoLiveData gets shippingFee.
            viewModel.receiverInfoLiveData.postValue(orderInfoWrapper.totalPrice)
            viewModel.promotionInfoLiveData.postValue(orderInfoWrapper.shippingFee)
            // compareTo ignores scale, so 0.00 counts as zero and is skipped, whereas equals would
            // treat 0.00 and 0 as different. When the amount is zero nothing is posted, and the
            // field keeps its earlier value.
            if (orderInfoWrapper.shippingFeeCouponDiscount.compareTo(BigDecimal.ZERO) != 0) {
                viewModel.statusLiveData.postValue(orderInfoWrapper.shippingFeeCouponDiscount)
            }
            // A nonzero promotionDiscount, positive or negative, posts the code, the discount and
            // the promo-code flag together. A zero discount posts nothing.
            if (orderInfoWrapper.promotionDiscount.compareTo(BigDecimal.ZERO) != 0) {
                viewModel.itemListLiveData.postValue(
                    MelnoLorViewModel.PromotionInfo(
                        promotionCode = orderInfoWrapper.promotionCode,
                        discount = orderInfoWrapper.promotionDiscount,
                        hasPromotionCodeDiscount = orderInfoWrapper.hasPromotionCodeDiscount
                    )
                )
            }
            if (orderInfoWrapper.couponDiscount.compareTo(BigDecimal.ZERO) != 0) {
                viewModel.orderSummaryLiveData.postValue(orderInfoWrapper.couponDiscount)
            }
            viewModel.shippingLiveData.postValue(orderInfoWrapper.totalPayment)
            viewModel.paymentMethodLiveData.postValue(orderInfoWrapper.products)

            // checkoutButtonInfo.isEnable drives both this message and the checkout button's
            // clickable state below.
            viewModel.checkoutEnabledLiveData.postValue(
                ShowCheckoutBlockMessage(
                    orderInfoWrapper.checkoutButtonInfo.isEnable,
                    orderInfoWrapper.checkoutButtonInfo.disableMessage
                )
            )
            // A null nextStepAlert, or one whose isShowPopup is false, posts nothing.
            orderInfoWrapper.nextStepAlert?.takeIf { it.isShowPopup }?.let {
                viewModel.navigationLiveData.postValue(ShowNextStepAlert(it))
            }
            viewModel.invoiceLiveData.postValue(orderInfoWrapper.isTrashBagValid)
            // Edit and confirm are re-enabled every time, while checkout follows the fetched
            // isEnable.
            viewModel.buttonStatus.postValue(
                MelnoLorViewModel.ButtonClickableStatus(
                    editButtonStatus = true,
                    confirmButtonStatus = true,
                    checkoutButtonStatus = orderInfoWrapper.checkoutButtonInfo.isEnable,
                )
            )
        } catch (it: Throwable) {
            if (needLogError) {
                it.logError()
            }
            // On any failure the error dialog carries the DismissPopup action, and no order data
            // from this run is posted after the point of failure.
            viewModel.dialogEvent.postValue(
                ShowNormalErrorDialog(
                    null,
                    action = MelnoLorViewModel.MelnoLorAction.DismissPopup
                )
            )
        } finally {
            // Runs after both success and failure, so loading is always cleared.
            viewModel.loading.postValue(false)
        }
    }
}
