/*
 * Callback that stores a paged list as the adapter's second list, then rebinds page 1 so the list
 * is shown.
 */
package app.invitecode3

import androidx.paging.PagedList
import invitecode.InviteCodeRecordItem

class SecondListSetter(private val adapter: InviteCodeRecordPageAdapter) : (PagedList<InviteCodeRecordItem>) -> Unit {
    override fun invoke(list: PagedList<InviteCodeRecordItem>) {
        adapter.secondList = list
        adapter.notifyItemChanged(1)
    }
}
