/*
 * Chains display settings, member cards, points and the first transaction data into one stream,
 * then spreads its single result across many view calls. loadMore pages further transactions and
 * uses the totalCount stored by that result as its upper bound, so it requests nothing before a
 * load succeeds. The manager holds state that both loads share: defaultCardCode, written by
 * switchCard, and the display flags. Every subscription goes into the shared disposable helper.
 */
package loyaltypoint2

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.ConfigManager
import app.promotion.StringRes2
import common.applyDefaultTransformer
import io.reactivex.observers.DisposableSingleObserver
import app.rx.CompositeDisposableHelper
import app.rx.ResultObserver
import java.math.BigDecimal

/**
 * Drives the loyalty point screen. loadLoyaltyPoints does one full load, then loadMore
 * fetches further transaction pages.
 */
@StabilityInferred(parameters = 0)
class MemberLoyaltyPointPresenter(
    private val manager: LoyaltyPointPresenter,
    private val view: MemberLoyaltyPointView,
    private val mCompositeDisposableHelper: CompositeDisposableHelper,
) : LoyaltyPointCallback {

    /**
     * Stays 0 until a result arrives, and is reset to 0 by a null result; loadMore compares page
     * numbers against it.
     */
    private var totalCount = 0

    override fun loadMore(pageNumber: Int) {
        // With totalCount 3, page 2 is fetched but page 3 returns at once without a request.
        if (pageNumber >= totalCount) {
            return
        }

        val memberId = ConfigManager.getShopId()
        val cardCode = manager.defaultCardCode

        // The page size is fixed at 20. single(ArrayList()) turns an empty stream into an empty
        // list, so the view gets an empty page instead of an error.
        mCompositeDisposableHelper.add(
            TorlaNixApiClientV2.webApiService
                .getTransaction(memberId, pageNumber, 20, cardCode)
                .applyDefaultTransformer()
                .map(ParseTransactionListLambda(manager)::invoke)
                .single(ArrayList())
                .subscribeWith(
                    object : DisposableSingleObserver<List<TransactionInfoWrapper>>() {
                        override fun onSuccess(transactionList: List<TransactionInfoWrapper>) {
                            // The count passed is the one from the last full load, not one derived
                            // from this page.
                            view.showTransactions(totalCount, transactionList)
                        }

                        override fun onError(e: Throwable) {
                            view.showErrorMessage(StringRes2.member_loyalty_point_dialog_error)
                        }
                    },
                ),
        )
    }

    override fun switchCard(cardCode: String) {
        // Nothing reloads here; the new code takes effect on the next loadMore or
        // loadLoyaltyPoints.
        manager.defaultCardCode = cardCode
    }

    /**
     * Same as loadLoyaltyPoints, under the name the screen calls on resume.
     */
    fun loadData(showNoRecordsOnEmpty: Boolean) = loadLoyaltyPoints(showNoRecordsOnEmpty)

    override fun loadLoyaltyPoints(showNoRecordsOnEmpty: Boolean) {
        // With the flag false, the no-records view is shown before loading starts; the same flag
        // later decides whether the login prompt is hidden.
        if (!showNoRecordsOnEmpty) {
            view.showNoRecords()
        }

        val memberId = ConfigManager.getShopId()

        // concatMap makes each step wait for the previous one. Every lambda gets the same manager,
        // so settings applied in the first step are already in place when cards, points and
        // transactions are fetched.
        val observable = TorlaNixApiClientV2.getVipMemberDisplaySettings(memberId)
            .map(ApplyDisplaySettingsLambda(manager)::invoke)
            .concatMap(LoadMemberCardsLambda(manager, memberId)::invoke)
            .concatMap(FetchPointsAndTransactions(manager, memberId)::invoke)

        mCompositeDisposableHelper.add(
            observable.subscribeWith(
                object : ResultObserver<LoyaltyPointResult>() {
                    override fun onNext(result: LoyaltyPointResult?) {
                        view.hideProgress()
                        totalCount = result?.totalCount ?: 0

                        val pointsBalance = result
                            ?.pointData
                            ?.totalBalancePoint ?: BigDecimal.ZERO
                        view.showPointsBalance(pointsBalance)

                        val nearestExpiringPoint = result?.pointData?.earliestExpirationPoint
                        // Expiry data is shown only when the earliest-expiring entry exists with a
                        // non-null balance that differs from zero. compareTo ignores scale, so a
                        // balance of 0.00 takes the zero branch.
                        val shouldShowPoints = result != null &&
                            result.pointData != null &&
                            nearestExpiringPoint != null &&
                            nearestExpiringPoint.balancePoint?.compareTo(BigDecimal.ZERO) != 0 &&
                            nearestExpiringPoint.balancePoint != null
                        if (shouldShowPoints) {
                            view.showExpiryDate(nearestExpiringPoint!!.expireDate)
                            view.showTotalPoints(nearestExpiringPoint.balancePoint)
                        } else {
                            view.showTotalPoints(BigDecimal.ZERO)
                            view.showExpiryDate(null)
                        }

                        val latestTransactions = result?.transactions
                        val pointRecords = result?.pointData?.pointList
                        val shouldLoadPointHistory = result != null &&
                            result.pointData != null &&
                            result.pointData!!.isPointHistoryTabBarEnabled

                        // Null lists count as empty. When both the point records and the
                        // transactions are empty, only the online-card flag is set and nothing is
                        // appended.
                        if (shouldLoadPointHistory) {
                            val hasPointRecords = pointRecords?.isNotEmpty() == true
                            val hasTransactions = latestTransactions?.isNotEmpty() == true
                            val shouldSetOnlineCardEnabled = !hasPointRecords && !hasTransactions
                            if (shouldSetOnlineCardEnabled) {
                                view.setOnlineCardEnabled(true)
                            } else {
                                if (!showNoRecordsOnEmpty) {
                                    view.hideLoginPrompt()
                                }
                                val nonNullTransactions = latestTransactions ?: emptyList()
                                // Appends at the totalCount just stored, which loadMore later uses
                                // as its page bound.
                                view.appendTransactions(totalCount, nonNullTransactions.toList())
                                val nonNullPointRecords = pointRecords ?: emptyList()
                                view.showPointRecords(nonNullPointRecords.toList())
                            }
                        } else {
                            view.setOnlineCardEnabled(false)
                        }

                        // Without a chosen card code, the default online card counts; otherwise the online card with that code
                        val cards = result?.memberCards
                        val defaultCardCode = manager.defaultCardCode
                        val hasDefaultCard = if (defaultCardCode == null) {
                            cards?.any { it.isOnlineCard && it.isDefault } == true
                        } else {
                            cards?.any { it.isOnlineCard && it.code == defaultCardCode } == true
                        }
                        // The login prompt needs both the manager flag and a matching online card;
                        // otherwise the empty state is shown.
                        if (manager.showPointExchangeCyteRo && hasDefaultCard) {
                            view.showLoginPrompt()
                        } else {
                            view.showEmptyState()
                        }

                        if (manager.showPointSwapEntry) {
                            view.hideNoRecords()
                        } else {
                            view.showTransactionsLoading()
                        }

                        val newCards = result?.memberCards ?: emptyList()
                        val selectedCard = result
                            ?.memberCards
                            ?.firstOrNull { if (defaultCardCode == null) it.isDefault else it.code == defaultCardCode }
                        val canShowMemberCard = ConfigManager.isMemberFlagTwo() &&
                            newCards.isNotEmpty() &&
                            selectedCard != null
                        // All three checks must pass. The second argument of showMemberCard is
                        // true only for more than one card, so a single card gives false.
                        if (canShowMemberCard) {
                            val memberCards = result!!.memberCards ?: emptyList()
                            view.showMemberCard(selectedCard!!, memberCards.size > 1)
                            view.showMemberCards(newCards)
                        } else {
                            view.showRetryState()
                        }

                        // Runs for every result, whichever branches were taken above.
                        view.showCardList()
                    }

                    // Resets the loading UI to its empty states; totalCount is left unchanged, so
                    // loadMore keeps the bound from the last successful load.
                    override fun onError(e: Throwable) {
                        view.hideProgress()
                        view.showErrorMessage(StringRes2.member_loyalty_point_dialog_error)
                        view.showCardList()
                        view.showEmptyState()
                        view.showTransactionsLoading()
                    }
                },
            ),
        )
    }
}
