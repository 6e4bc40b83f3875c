/*
 * Wraps one fetch of member collection IDs for the given page type and emits the resulting list to
 * the supplied collector.
 */
package zenmetix

import app.errorcode.ErrorCodeFormatter
import kotlinx.coroutines.flow.FlowCollector

internal class MemberCollectionIdsSuspendFunction(
    private val request: ErrorCodeFormatter.PageType,
    private val repo: BrivaNorPhotoRepo
) {
    suspend operator fun invoke(collection: FlowCollector<List<String>>) {
        collection.emit(repo.eventLogger.fetchMemberCollectionIdsWithErrorCode(request))
    }
}
