package invitecode.list.datasource

import androidx.paging.PositionalDataSource
import invitecode.InviteCodeRecordItem
import dalravex.InviteCodeRecordRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProcessingListDataSource(
    val scope: CoroutineScope,
    val repo: InviteCodeRecordRepo
) : PositionalDataSource<InviteCodeRecordItem>() {

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<InviteCodeRecordItem>
    ) {
        // The load runs inside the given scope, so it happens off the caller's thread and only if
        // that scope is still active.
        scope.launch {
            val list = repo.getProcessingList(0, params.pageSize)
            // No total count is given, so the paged list keeps calling loadRange for further pages
            // until one comes back empty.
            callback.onResult(list, 0)
        }
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<InviteCodeRecordItem>
    ) {
        scope.launch {
            // The offset is params.startPosition, so rows are fetched by position rather than by
            // key.
            val list = repo.getProcessingList(params.startPosition, params.loadSize)
            callback.onResult(list)
        }
    }

}
