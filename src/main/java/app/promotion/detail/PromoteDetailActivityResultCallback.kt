/*
 * Routes an activity result to one of two handlers chosen by mode. Mode 0 treats the target as the
 * promotion detail fragment. It clears the waiting flag and, on an OK result, reads basket event
 * data from the returned intent, adds the fragment's pending item to the basket, then reloads the
 * promotion. Any other mode treats the target as a function and converts an internal bank-account
 * collection result into the instant-debits result that the function receives.
 */
package app.promotion.detail

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.torlanix.data.model.promotion.v3.RelatedItem
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.web.nywebview.jsireceiver.triggerapp.AppAddToBasketEventData
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountForInstantDebitsResult
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountResultInternal
import java.math.BigDecimal

class PromoteDetailActivityResultCallback(val target: Any, val mode: Int) :
    ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (mode) {
            0 -> {
                val param = target as PromoteDetailFragment
                val res = result as ActivityResult
                // Cleared before the result code is checked, so a cancelled or failed launch also
                // ends the wait.
                param.isWaitingForResult = false
                if (res.resultCode == Activity.RESULT_OK) {
                    // On API 33 and later the lookup goes through IntentExtras.getBasketData;
                    // older versions fall back to the deprecated untyped getParcelableExtra under
                    // the key "data".
                    val data: AppAddToBasketEventData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        res.data?.let { IntentExtras.getBasketData(it) as AppAddToBasketEventData? }
                    } else {
                        @Suppress("DEPRECATION")
                        res.data?.getParcelableExtra("data")
                    }
                    // When no pending item was stored, nothing is added and the promotion is not
                    // reloaded.
                    val v = param.pendingRenvoTor
                    if (v == null) {
                        return
                    }
                    v.selected = true
                    // Missing event fields fall back to defaults: 0 for SKU id and quantity, empty
                    // strings for property and title, and a zero price; the pairs fields and
                    // related groups stay null.
                    param.evmeVioLayout().addBasketItem(
                        wrapper = v,
                        skuId = data?.skuId ?: 0L,
                        qty = data?.qty ?: 0,
                        skuProperty = data?.saleProductSKU ?: "",
                        price = data?.price ?: BigDecimal(0),
                        addFromSpin = true,
                        title = data?.title ?: "",
                        tagId = param.mPresenter.currentTagId,
                        pairsPoints = data?.pairsPoints,
                        pairsPrice = data?.pairsPrice,
                        pointsPayId = data?.pointsPayId,
                        relatedItemGroups = data?.relatedItemGroups?.mapTo(ArrayList()) {
                            // Each related item's last value is its quantity divided by the event
                            // quantity using integer division, so 7 related over qty 2 gives 3; a
                            // null event quantity yields 0, and a null related quantity counts as
                            // 0.
                            RelatedItemGroupEntity(
                                null,
                                it.relatedItems?.map { relatedItem ->
                                    RelatedItem(
                                        relatedItem.optionalTypeDef,
                                        relatedItem.optionalTypeId,
                                        relatedItem.qty,
                                        relatedItem.salepageId,
                                        relatedItem.saleProductSKUId,
                                        null,
                                        data.qty?.let { qty ->
                                            (relatedItem.qty ?: 0) / qty
                                        } ?: 0,
                                    )
                                },
                                it.ruleTypeDef,
                            )
                        },
                        listener = PromoteDetailPageSelectListener(param),

                    )
                    // Reloads with the fragment's stored params and code only after the item has
                    // been added.
                    param.reloadPromotion(param.promotionParams, param.promotionCode)
                }
            }

            else -> {
                // Every mode other than 0 lands here, so the target must be a function that
                // accepts the instant-debits result.
                @Suppress("UNCHECKED_CAST")
                val callback = target as Function1<CollectBankAccountForInstantDebitsResult, Unit>
                val outcome: CollectBankAccountForInstantDebitsResult =
                    when (val r = result as CollectBankAccountResultInternal) {
                        is CollectBankAccountResultInternal.Cancelled ->
                            CollectBankAccountForInstantDebitsResult.Cancelled

                        is CollectBankAccountResultInternal.Completed -> {
                            val response = r.response
                            val stripeIntent = response.intent
                            // A completed session without an intent is reported as a failure
                            // rather than a completion.
                            if (stripeIntent == null) {
                                CollectBankAccountForInstantDebitsResult.Failed(
                                    IllegalArgumentException("StripeIntent not set for this session")
                                )
                            } else {
                                val debit = response.instantDebitsData
                                // A completion also needs instant-debits data, which supplies the
                                // payment method id, last four digits and bank name.
                                if (debit == null) {
                                    CollectBankAccountForInstantDebitsResult.Failed(
                                        IllegalArgumentException("instant debits data cannot be null")
                                    )
                                }
                                else {
                                    CollectBankAccountForInstantDebitsResult.Completed(
                                        stripeIntent,
                                        debit.paymentMethodId,
                                        debit.last4,
                                        debit.bankName,
                                    )
                                }
                            }
                        }

                        is CollectBankAccountResultInternal.Failed ->
                            CollectBankAccountForInstantDebitsResult.Failed(r.error)
                    }
                // The callback is invoked exactly once per result, whether it was cancelled,
                // failed or completed.
                callback.invoke(outcome)
            }
        }
    }
}
