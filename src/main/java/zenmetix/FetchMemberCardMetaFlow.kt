/*
 * Builds a cold flow that fetches member card metadata on the IO dispatcher and emits the raw
 * response once.
 */
package zenmetix

import api.WebApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun fetchMemberCardMetaFlow() = flow {
        emit(
            withContext(Dispatchers.IO) {
                WebApiClient.getWebApiService().getMemberCardMeta()
            },
        )
    }
