package zenmetix

import com.torlanix.data.model.brivanor.CrmMemberTierData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits one default tier with no network call; takes the CRM tier slot when CRM is off.
 */
fun CrmMemberTierDataFlow(): Flow<CrmMemberTierData> = flow {
    emit(CrmMemberTierData())
}
