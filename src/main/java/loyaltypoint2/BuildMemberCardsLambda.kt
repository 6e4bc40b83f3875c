/*
 * Joins a member-info response with the card metadata list into card wrappers, matching each card
 * to its metadata by id. While mapping, it records the first default card's code on the shared
 * presenter, and that code decides which wrapper is marked selected.
 */
package loyaltypoint2

import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardMeta

class BuildMemberCardsLambda(
    private val presenter: LoyaltyPointPresenter
) : Function2<Any?, Any?, List<MemberCardWrapper>> {
    override fun invoke(p1: Any?, p2: Any?): List<MemberCardWrapper> {
        val memberInfo = p1 as MemberInfoData
        val meta = p2 as MembershipCardMeta
        // Missing member data or card list yields an empty list; a card with no matching metadata
        // gets an empty title and image.
        return memberInfo
            .data
            ?.membershipCards
            ?.map { membershipCard: MemberInfoData.MembershipCard ->
                val cardMeta = meta.data?.firstOrNull { it.id == membershipCard.cardMetaId }
                // A code already on the presenter is never replaced here, and default cards after
                // the first are ignored.
                if (presenter.defaultCardCode == null && membershipCard.isDefault) {
                    presenter.defaultCardCode = membershipCard.membershipCardCode
                }
                MemberCardWrapper(
                    title = cardMeta?.title ?: "",
                    code = membershipCard.membershipCardCode,
                    imageUrl = cardMeta?.imageUrl ?: "",
                    isDefault = membershipCard.isDefault,
                    isOnlineCard = membershipCard.isOnline,
                    isSelected = membershipCard.membershipCardCode == presenter.defaultCardCode,
                )
            }
            ?: emptyList()
    }
}
