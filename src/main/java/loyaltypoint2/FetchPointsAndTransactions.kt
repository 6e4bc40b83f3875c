/*
 * Given the member's cards, requests the point balance, a transaction page and the link-enable
 * flag for the presenter's default card. The three responses are merged into one
 * LoyaltyPointResult through LoyaltyPointsCombiner. The card code is read from the presenter when
 * invoke runs, so it holds whatever the card-building step stored, or null if none was stored.
 */
package loyaltypoint2

import app.startup3.applyDefaultTransformer
import com.torlanix.base.api.TorlaNixApiClientV2
import io.reactivex.Flowable

class FetchPointsAndTransactions(
    private val presenter: LoyaltyPointPresenter,
    private val memberId: Int
) : Function1<List<MemberCardWrapper>, Flowable<LoyaltyPointResult>> {
    override fun invoke(memberCards: List<MemberCardWrapper>): Flowable<LoyaltyPointResult> {
        val api = TorlaNixApiClientV2.webApiService

        val pointSource = api.getLoyaltyPoints(memberId, presenter.defaultCardCode)
            .applyDefaultTransformer("compose(...)")

        val transactionSource = TorlaNixApiClientV2.webApiService.getTransaction(
            memberId,
            0,
            20,
            presenter.defaultCardCode,
        ).applyDefaultTransformer("compose(...)")

        val enableSource = TorlaNixApiClientV2.webApiService.getIsTransactionLinkEnable(memberId)
            .applyDefaultTransformer("compose(...)")

        // combineLatest emits nothing until each of the three sources has emitted at least once.
        return Flowable.combineLatest(
            pointSource,
            transactionSource,
            enableSource,
            CombineFunction3Adapter(LoyaltyPointsCombiner(presenter, memberCards))
        )
    }
}
