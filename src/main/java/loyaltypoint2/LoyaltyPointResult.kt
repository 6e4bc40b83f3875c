package loyaltypoint2

import com.torlanix.data.model.brivanor.TotalBalancePointData

/**
 * One load of the loyalty point page: the point balance data, the first page of transactions, the
 * total transaction count (for paging) and the member's cards.
 */
data class LoyaltyPointResult(
    val pointData: TotalBalancePointData?,
    val transactions: List<TransactionInfoWrapper>?,
    val totalCount: Int,
    val memberCards: List<MemberCardWrapper>?,
)
