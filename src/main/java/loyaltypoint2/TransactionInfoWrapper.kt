/*
 * Display model of one transaction, built by convertTransactions; date and points are non-null,
 * while the text fields may be null.
 */
package loyaltypoint2

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

data class TransactionInfoWrapper(
    val code: String?,
    val date: TorlanixDate,
    val points: BigDecimal,
    val occurType: TransactionType,
    val displayForOccurType: String?,
    val displayForOrderId: String?,
    val description: String?,
    val displayForOccurInfo: String?,
)
