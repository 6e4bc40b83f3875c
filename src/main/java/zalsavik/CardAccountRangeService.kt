package zalsavik

import androidx.annotation.RestrictTo
import com.stripe.android.cards.CardNumber
import com.stripe.android.model.AccountRange
import com.stripe.android.model.CardBrand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * A class to asynchronously request an account range from a card number.
 *
 * @param accountRangeResultListener A listener called with changes to the account range value.
 * @param isCbcEligible True if the CardBrandChoice flow is eligible, used for gating some behavior.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CardAccountRangeService(
    val cardAccountRangeRepository: CardAccountRangeRepository,
    val uiContext: CoroutineContext,
    val workContext: CoroutineContext,
    val staticCardAccountRanges: StaticCardAccountRanges,
    val accountRangeResultListener: AccountRangeResultListener,
    val isCbcEligible: () -> Boolean,
) {

    val cbcEligibleFlow: StateFlow<Boolean> = cardAccountRangeRepository.cbcEligibleFlow

    /**
     * At most one lookup runs at a time; each new query cancels the previous job.
     */
    var queryJob: Job? = null
    /**
     * Last list sent to the listener. firstAccountRange is its first entry, or null when the list
     * is empty.
     */
    var accountRanges: List<AccountRange> = emptyList()

    val firstAccountRange: AccountRange?
        get() = accountRanges.firstOrNull()

    fun onCardNumberChanged(cardNumber: CardNumber.Unvalidated) {
        val cbcEligible = isCbcEligible()
        // For example, with CBC eligible, a 7-digit number clears the ranges and skips every
        // lookup.
        if (cbcEligible && cardNumber.length < 8) {
            /* If CBC eligible, nothing is looked up before 8 digits are entered */
            updateAccountRanges(emptyList())
            return
        }

        /* Ranges registered for a prefix of the card number are used directly */
        val accountRanges = if (isCbcEligible()) {
            // The first prefix that the normalized number starts with decides the ranges. No match
            // falls through to the static lookup.
            CardAccountRangePrefixes.ranges
                .filter { (key, _) -> cardNumber.normalized.startsWith(key) }
                .entries
                .firstOrNull()
                ?.value
                .orEmpty()
        } else {
            emptyList()
        }
        if (accountRanges.isNotEmpty()) {
            updateAccountRanges(accountRanges)
            return
        }

        val restrictedAccountRanges = staticCardAccountRanges.findAccountRanges(cardNumber)

        if (cbcEligible) {
            /* With CardBrandChoice enabled, always query. */
            queryAccountRange(cardNumber)
        } else {
            // The first static range is bypassed for a remote query when its brand is UnionPay or
            // Unknown; a null brand counts as neither.
            val useRestrictedRange = restrictedAccountRanges.firstOrNull()?.brandInfo?.brand.let {
                    brand -> (brand == CardBrand.UnionPay || brand == CardBrand.Unknown)
            }
            if (restrictedAccountRanges.isEmpty() || useRestrictedRange) {
                queryAccountRange(cardNumber)
            } else {
                updateAccountRanges(restrictedAccountRanges)
            }
        }
    }

    /**
     * Make a request asynchronously to retrieve the account range.
     */
    fun queryAccountRange(cardNumber: CardNumber.Unvalidated) {
        // No new query runs while the current first range's BIN range already matches the number.
        if (firstAccountRange != null && cardNumber.bin != null) {
            val accountRange = firstAccountRange ?: return
            if (accountRange.binRange.matches(cardNumber)) {
                // Our current range already includes the candidate PAN
                return
            }
        }

        // Ranges are cleared before the new job starts, without notifying the listener, so
        // firstAccountRange is null until the job reports.
        queryJob?.cancel()
        queryJob = null
        accountRanges = emptyList()

        queryJob = CoroutineScope(workContext).launch {
            // Without a BIN the repository is not called and an empty list is reported.
            val foundAccountRanges = cardNumber.bin?.let {
                cardAccountRangeRepository.queryAccountRanges(cardNumber)
            }

            // The listener is always called on uiContext.
            withContext(uiContext) {
                updateAccountRanges(foundAccountRanges.orEmpty())
            }
        }
    }

    /**
     * Send the latest account range result.
     */
    fun updateAccountRanges(accountRanges: List<AccountRange>) {
        this.accountRanges = accountRanges
        accountRangeResultListener.onAccountRangesResult(accountRanges)
    }

    fun interface AccountRangeResultListener {

        fun onAccountRangesResult(accountRanges: List<AccountRange>)
    }
}
