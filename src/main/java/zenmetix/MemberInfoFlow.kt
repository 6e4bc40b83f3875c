/*
 * Fetches member info on the IO dispatcher, unwraps the body and emits one wrapper holding the
 * avatar URL and the default membership card.
 */
package zenmetix

import api.fetchMemberInfoCall
import app.member.data.MemberPersonalInfoWrapper
import apiinit.ResponseUtils
import com.torlanix.data.model.brivanor.MemberInfoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Emits the member's avatar URL and default membership card.
 */
fun MemberInfoFlow(memberId: Int): Flow<MemberPersonalInfoWrapper> = flow {
    val response = withContext(Dispatchers.IO) { fetchMemberInfoCall(memberId) }

    // The cast throws if the body is not MemberInfoData.
    val memberInfoData = ResponseUtils.unwrapBody(response) as MemberInfoData
    
    // An empty string stands in when data or its avatar URL is null.
    val avatarUrl = memberInfoData.data?.avatarUrl ?: ""
    // Only the first card flagged default is used; with none the card is null and imageUrl is
    // always empty.
    val memberCard = memberInfoData.data?.membershipCards
        ?.firstOrNull { it.isDefault }
        ?.let { card ->
            MemberPersonalInfoWrapper.MemberCard(
                id = card.cardMetaId.toString(),
                code = card.membershipCardCode ?: "",
                imageUrl = ""
            )
        }

    emit(MemberPersonalInfoWrapper(avatarUrl, memberCard))
}
