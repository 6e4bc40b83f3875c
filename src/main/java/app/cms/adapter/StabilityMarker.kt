package app.cms.adapter

import com.torlanix.data.model.brivanor.ComplexMemberInfoRoot
import com.torlanix.data.model.brivanor.MemberInfoDataRoot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Member card data of the CMS member card module (CmsPresenterV2 hands it to
 * MemberCardModuleDataUpdater); each call is a cold flow that fetches once per collection.
 */
class StabilityMarker {

    /** The member's info for the shop, through MemberCardInfoCollector. */
    fun getMemberInfo(memberCardId: Int): Flow<MemberInfoDataRoot> =
        flow<Any?> { MemberCardInfoCollector(memberCardId).collect(this) }
            .map { it as MemberInfoDataRoot }

    /** The combined member info (tier, tier settings, membership cards), through MemberComplexInfoCollector. */
    fun getComplexMemberInfo(
        memberCardId: Int,
        isPointcardOpen: Boolean,
        isRewardOpen: Boolean,
    ): Flow<ComplexMemberInfoRoot> =
        flow<Any?> { MemberComplexInfoCollector(memberCardId, isPointcardOpen, isRewardOpen).collect(this) }
            .map { it as ComplexMemberInfoRoot }
}
