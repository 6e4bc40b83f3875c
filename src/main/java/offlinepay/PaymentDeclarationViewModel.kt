/*
 * Holds the declaration rows and the loading flag as LiveData and converts raw PaymentInfo records
 * into DeclarationItem rows. FetchPaymentDeclarationCoroutine posts to both fields, and the screen
 * observes them.
 */
package offlinepay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.shoppingcart.PaymentInfo
import com.torlanix.data.model.shoppingcart.PaymentInfoType

internal class PaymentDeclarationViewModel(
    val repo: OfflinePaymentDeclarationRepo
) : ViewModel() {

    private val _paymentItems = MutableLiveData<List<DeclarationItem>>()
    val paymentItems = _paymentItems

    private val _loading = MutableLiveData(false)
    val loading = _loading

    companion object {
        fun buildDeclarationItems(info: List<PaymentInfo>): ArrayList<DeclarationItem> {
            val items = ArrayList<DeclarationItem>()
            // The header always comes first, so an empty info list still yields one row.
            items.add(DeclarationItem.HeaderItem(viewType = 0))

            info.forEachIndexed { index, payment ->
                val showDivider = index != info.lastIndex
                // Text and Note produce identical TextItem rows; only Image produces a different
                // row.
                when (PaymentInfoType.from(payment.type)) {
                    PaymentInfoType.Text -> {
                        items.add(
                            DeclarationItem.TextItem(
                                title = payment.title,
                                content = payment.value,
                                showDivider = showDivider
                            )
                        )
                    }

                    PaymentInfoType.Image -> {
                        items.add(
                            DeclarationItem.ImageItem(
                                title = payment.title,
                                imageUrl = "https://" + payment.value,
                                showDivider = showDivider
                            )
                        )
                    }

                    PaymentInfoType.Note -> {
                        items.add(
                            DeclarationItem.TextItem(
                                title = payment.title,
                                content = payment.value,
                                showDivider = showDivider
                            )
                        )
                    }
                    // Types that PaymentInfoType.from cannot map are dropped without a row.
                    null -> {}
                }
            }
            return items
        }
    }
}
