package zenmetix

import com.torlanix.data.model.brivanor.MembershipCardMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits one empty card meta with no network call; used when membership cards are off.
 */
fun MembershipCardMetaDefaultFlow(): Flow<MembershipCardMeta> = flow {
    emit(MembershipCardMeta())
}
