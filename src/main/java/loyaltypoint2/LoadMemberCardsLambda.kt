/*
 * Chooses where the card list comes from, based on the display settings. When membership cards are
 * enabled, it fetches member info and card metadata and combines them with BuildMemberCardsLambda.
 * Otherwise it emits a single placeholder card without any request.
 */
package loyaltypoint2

import app.startup3.applyDefaultTransformer
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import io.reactivex.Flowable

class LoadMemberCardsLambda(
    private val presenter: LoyaltyPointPresenter,
    private val memberId: Int
) : Function1<VIPMemberDisplaySettingsData, Flowable<List<MemberCardWrapper>>> {
    override fun invoke(p1: VIPMemberDisplaySettingsData): Flowable<List<MemberCardWrapper>> =
        if (p1.isEnableMembershipCard) {
            val memberData = TorlaNixApiClientV2.webApiService.getMemberInfo(memberId)
                .applyDefaultTransformer("compose(...)")
            val metaData = TorlaNixApiClientV2.webApiService.getMemberCardMetas()
                .applyDefaultTransformer("compose(...)")

            Flowable.combineLatest(memberData, metaData, CombineFunction2Adapter(
                BuildMemberCardsLambda(presenter)
            ))
        } else {
            // The placeholder has an empty title, code and image and is marked default and online
            // but not selected, so later steps still receive a one-item list.
            // presenter.defaultCardCode is left unchanged on this path.
            Flowable.just(
                listOf(
                    MemberCardWrapper(
                        title = "",
                        code = "",
                        imageUrl = "",
                        isDefault = true,
                        isOnlineCard = true,
                        isSelected = false,
                    )
                ),
            )
        }
}
