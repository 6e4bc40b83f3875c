package zalsavik

import com.stripe.android.cards.Bin
import com.stripe.android.cards.CardNumber
import com.stripe.android.model.AccountRange

interface StaticCardAccountRanges {
    /**
     * Can return null as well as true or false, so callers must handle all three.
     */
    fun isEligible(bin: Bin): Boolean?

    fun getAccountRanges(bin: Bin): Any?

    fun cacheAccountRanges(bin: Bin, accountRanges: List<AccountRange>)

    /**
     * All ranges that contain the given card number; empty when none does.
     */
    fun findAccountRanges(cardNumber: CardNumber.Unvalidated): List<AccountRange>
}
