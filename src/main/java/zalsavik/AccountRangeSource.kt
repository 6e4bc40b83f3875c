/*
 * Contract for looking up card account ranges from an unvalidated card number, alongside a boolean
 * status flow.
 */
package zalsavik

import com.stripe.android.cards.CardNumber
import com.stripe.android.model.AccountRange
import kotlinx.coroutines.flow.StateFlow

interface AccountRangeSource {
    val statusFlow: StateFlow<Boolean>

    suspend fun getAccountRanges(cardNumber: CardNumber.Unvalidated): List<AccountRange>
}
