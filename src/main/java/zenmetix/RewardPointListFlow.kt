/*
 * Emits once whether the zone has any reward point lists. The root is fetched on the IO
 * dispatcher, and the emit stays in the collector's context.
 */
package zenmetix

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import api.RewardPointListFetch

class RewardPointListFlow(
    private val zoneId: Int
) {
    fun flow(): Flow<Boolean> = flow {
        val root = withContext(Dispatchers.IO) {
            RewardPointListFetch(zoneId).fetch()
        }
        val data = root.rewardPointListDatum
        val lists = data?.rewardPointLists
        // False when the datum or its list is null, or the list is empty. For example, a list with
        // two entries gives true.
        val hasData = !(lists == null || lists.isEmpty())
        emit(hasData)
    }
}
