/*
 * Holds the state that the loyalty-point pipeline steps share, and turns API transactions into
 * list items. The display-settings step sets the two display flags and the card-building step sets
 * defaultCardCode. The combiner sets isTransactionLinkEnabled before calling convertTransactions,
 * which reads it.
 */
package loyaltypoint2

import com.torlanix.data.model.brivanor.TransactionInfo

class LoyaltyPointPresenter(val service: LoyaltyPointRepository) {

    /**
     * Stays null until a default card is found, and is then sent as the card code in the point and
     * transaction requests.
     */
    var defaultCardCode: String? = null
    var showPointSwapEntry: Boolean = false
    /**
     * Only true yields detailed transactions; null and false both give TransactionNoDetail.
     */
    var isTransactionLinkEnabled: Boolean? = null
    var showPointExchangeCyteRo: Boolean = false

    // Maps API transactions to list items; a transaction without an enabled link shows no detail
    fun convertTransactions(transactionList: List<TransactionInfo>?): List<TransactionInfoWrapper> {
        // A null list gives an empty list; a transaction with a null date or points value throws
        // NullPointerException at the !! below.
        return transactionList?.map { info ->
            val code = info.code
            val date = info.date
            val points = info.points
            val occurType: String = info.occurType
            // Matches against each enum's toString(); any unknown type becomes OthersTransaction.
            val type = when (occurType) {
                TransactionType.Transaction.toString() ->
                    if (isTransactionLinkEnabled == true) {
                        TransactionType.Transaction
                    } else {
                        TransactionType.TransactionNoDetail
                    }
                TransactionType.CustomerService.toString() -> TransactionType.CustomerService
                TransactionType.SystemSchedule.toString() -> TransactionType.SystemSchedule
                TransactionType.CyteRoExchange.toString() -> TransactionType.CyteRoExchange
                TransactionType.Promotion.toString() -> TransactionType.Promotion
                else -> TransactionType.OthersTransaction
            }
            TransactionInfoWrapper(
                code = code,
                date = date!!,
                points = points!!,
                occurType = type,
                displayForOccurType = info.displayForOccurType,
                displayForOrderId = info.displayForOrderId,
                description = info.description,
                displayForOccurInfo = info.displayForOccurInfo,
            )
        } ?: emptyList()
    }
}
