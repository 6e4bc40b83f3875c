package zenmetix

import app.errorcode.ErrorCodeFormatter
import kotlinx.coroutines.flow.FlowCollector

internal class MemberCollectionIdsSuspendFunction(
    private val request: ErrorCodeFormatter.ErrorCodeGroup,
    private val repo: BrivaNorRepoV3
) {
    /**
     * Emits a single list of collection ids fetched with the given error-code group; any fetch
     * failure propagates to the flow.
     */
    suspend operator fun invoke(collection: FlowCollector<List<String>>) {
        collection.emit(repo.memberCollectionRepo.fetchMemberCollectionIdsWithErrorCode(request))
    }
}
