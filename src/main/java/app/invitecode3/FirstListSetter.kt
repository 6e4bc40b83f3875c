/*
 * Callback that stores a paged list as the adapter's first list, then rebinds page 0 so the list
 * is shown.
 */
package app.invitecode3

import androidx.paging.PagedList
import invitecode.InviteCodeRecordItem

class FirstListSetter(private val adapter: InviteCodeRecordPageAdapter) : (PagedList<InviteCodeRecordItem>) -> Unit {
    override fun invoke(list: PagedList<InviteCodeRecordItem>) {
        adapter.firstList = list
        adapter.notifyItemChanged(0)
    }
}
