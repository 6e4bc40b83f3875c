/*
 * Turns a transaction response into list items through the presenter, and throws ApiErrorException
 * when the return code is not API0001. A null response throws NullPointerException at the !!
 * before the code is checked.
 */
package loyaltypoint2

import com.torlanix.data.model.brivanor.TransactionReturnCode
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import api2.ApiReturnCode
class ParseTransactionListLambda(
    private val presenter: LoyaltyPointPresenter
) : Function1<TransactionReturnCode?, List<TransactionInfoWrapper>> {
    override fun invoke(result: TransactionReturnCode?): List<TransactionInfoWrapper> {
        val transActionResult = result!!
        if (ApiReturnCode.API0001.toString() != transActionResult.returnCode) {
            throw ApiErrorException(transActionResult.message)
        }
        return presenter.convertTransactions(transActionResult.data.transactionList)
    }
}
