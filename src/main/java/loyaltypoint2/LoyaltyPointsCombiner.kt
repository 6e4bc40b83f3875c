/*
 * Merges the point-balance, transaction-page and link-enable responses into one
 * LoyaltyPointResult, together with the card list given at construction. A failed balance or
 * transaction response throws ApiErrorException, but a failed link-enable response only forces
 * links on.
 */
package loyaltypoint2

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.brivanor.TransactionLinkEnableResult
import com.torlanix.data.model.brivanor.TransactionReturnCode
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import api2.ApiReturnCode
class LoyaltyPointsCombiner(
    private val presenter: LoyaltyPointPresenter,
    private val memberCards: List<MemberCardWrapper>,
) : Function3<Any?, Any?, Any?, LoyaltyPointResult> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): LoyaltyPointResult {
        val totalPointResult = p1 as TotalBalancePointReturnCode
        val transactionResult = p2 as TransactionReturnCode
        val linkEnableResult = p3 as TransactionLinkEnableResult

        // Stored before convertTransactions runs, because that call decides transaction detail
        // from this flag; a missing data block leaves it null.
        presenter.isTransactionLinkEnabled = linkEnableResult.data?.enableLink

        if (ApiReturnCode.API0001.toString() != totalPointResult.returnCode) {
            throw ApiErrorException(totalPointResult.message)
        }
        if (ApiReturnCode.API0001.toString() != transactionResult.returnCode) {
            throw ApiErrorException(transactionResult.message)
        }
        // Runs after the flag was stored from the response, so a failed check overrides that value
        // with true.
        if (ApiReturnCode.API0001.toString() != linkEnableResult.returnCode) {
            // fail-safe mode, show the transaction for checking process if error occurs
            presenter.isTransactionLinkEnabled = true
        }

        return LoyaltyPointResult(
            totalPointResult.data,
            presenter.convertTransactions(transactionResult.data.transactionList),
            transactionResult.data.totalCount,
            memberCards,
        )
    }
}
