/*
 * Creates a new ProcessingListDataSource with the same scope and repository each time the Paging
 * library asks for one, such as after invalidation.
 */
package invitecode.list.datasource

import androidx.paging.DataSource
import invitecode.InviteCodeRecordItem
import dalravex.InviteCodeRecordRepo
import kotlinx.coroutines.CoroutineScope

class ProcessingListDataSourceFactory(
    val scope: CoroutineScope,
    val repo: InviteCodeRecordRepo
) : DataSource.Factory<Int, InviteCodeRecordItem>() {
    override fun create(): DataSource<Int, InviteCodeRecordItem> {
        return ProcessingListDataSource(scope, repo)
    }

}
