/*
 * Feeds the Paging library with completed invite-code records. loadInitial fetches the first page
 * from position 0, and loadRange fetches later pages by start position and size. Each load runs in
 * a coroutine on the given scope and passes its list to the paging callback.
 */
package invitecode.list.datasource

import androidx.paging.PositionalDataSource
import invitecode.InviteCodeRecordItem
import dalravex.InviteCodeRecordRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CompleteListDataSource(
    val scope: CoroutineScope,
    val repo: InviteCodeRecordRepo
) : PositionalDataSource<InviteCodeRecordItem>() {

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<InviteCodeRecordItem>
    ) {
        scope.launch {
            val list = repo.getCompleteList(0, params.pageSize)
            // No total count is given, so the paged list keeps calling loadRange until a page
            // comes back empty.
            callback.onResult(list, 0)
        }
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<InviteCodeRecordItem>
    ) {
        scope.launch {
            // startPosition counts the items already loaded, so after a first page of 20 the next
            // call asks for offset 20.
            val list = repo.getCompleteList(params.startPosition, params.loadSize)
            callback.onResult(list)
        }
    }

}
