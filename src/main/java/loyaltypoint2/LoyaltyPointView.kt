/*
 * Declares the screen operations that the loyalty-point flow can call: messages and progress, the
 * login prompt, member cards, point balance, expiry date, point records and the transaction list
 * with its total count.
 */
package loyaltypoint2

import androidx.annotation.StringRes
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.brivanor.LoyaltyPointInfo
import java.math.BigDecimal

interface LoyaltyPointView {

    /**
     * Takes an Android string resource id, not literal text.
     */
    fun showErrorMessage(@StringRes resId: Int)

    fun showCardList()

    fun showEmptyState()

    fun setOnlineCardEnabled(enabled: Boolean)

    fun hideProgress()

    fun showNoRecords()

    fun hideNoRecords()

    fun showTotalPoints(totalPoints: BigDecimal?)

    fun showTransactionsLoading()

    fun showRetryState()

    fun showExpiryDate(date: TorlanixDate?)

    fun showTransactions(totalCount: Int, points: List<TransactionInfoWrapper>)

    fun appendTransactions(totalCount: Int, points: List<TransactionInfoWrapper>)

    fun showPointsBalance(totalPoints: BigDecimal)

    fun showPointRecords(records: List<LoyaltyPointInfo>)

    fun showLoginPrompt()

    fun hideLoginPrompt()

    fun showMemberCard(defaultMemberCard: MemberCardWrapper, qrCodeEnable: Boolean)

    fun showMemberCards(memberCards: List<MemberCardWrapper>)
}
