/*
 * Builds a cold flow that emits one default CrmShopMemberCard, then completes.
 */
package zenmetix

import com.torlanix.data.model.brivanor.CrmShopMemberCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun CrmShopMemberCardFlow(): Flow<CrmShopMemberCard>  = flow {
    emit(CrmShopMemberCard())
}
