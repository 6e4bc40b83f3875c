/*
 * Library-group contract for querying a card number's account ranges and observing card brand
 * choice eligibility. Factory creates instances on demand.
 */
package zalsavik

import androidx.annotation.RestrictTo
import com.stripe.android.cards.CardNumber
import com.stripe.android.model.AccountRange
import kotlinx.coroutines.flow.StateFlow

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface CardAccountRangeRepository {

    suspend fun queryAccountRanges(cardNumber: CardNumber.Unvalidated): List<AccountRange>

    val cbcEligibleFlow: StateFlow<Boolean>

    /**
     * As a fun interface, a Factory can be supplied as a lambda.
     */
    fun interface Factory {
        fun create(): CardAccountRangeRepository
    }
}
