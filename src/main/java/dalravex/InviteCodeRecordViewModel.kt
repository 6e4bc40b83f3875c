/*
 * Supplies the two invite-record tabs with paged LiveData lists and their total counts, all backed
 * by one InviteCodeRecordRepo. Each list comes from its own data source factory running in
 * viewModelScope, so its loads are cancelled when the ViewModel is cleared. The counts are the
 * repo's own LiveData.
 */
package dalravex

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import invitecode.list.datasource.CompleteListDataSourceFactory
import invitecode.list.datasource.ProcessingListDataSourceFactory
import invitecode.InviteCodeRecordItem

class InviteCodeRecordViewModel(inviteCodeRecordRepo: InviteCodeRecordRepo) : ViewModel() {

    val processingCount = inviteCodeRecordRepo.processingCountLive
    val completeCount = inviteCodeRecordRepo.completeCountLive

    /**
     * Pages of 20, an initial load of 20 and no placeholders, so the list grows only as pages
     * arrive.
     */
    val processingList: LiveData<PagedList<InviteCodeRecordItem>> =
        ProcessingListDataSourceFactory(viewModelScope, inviteCodeRecordRepo).toLiveData(
            PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setEnablePlaceholders(false)
                .build()
        )

    val completeList: LiveData<PagedList<InviteCodeRecordItem>> =
        CompleteListDataSourceFactory(viewModelScope, inviteCodeRecordRepo).toLiveData(
            PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setEnablePlaceholders(false)
                .build()
        )

}
