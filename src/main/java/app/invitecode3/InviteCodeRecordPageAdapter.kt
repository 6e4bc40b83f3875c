/*
 * Adapter with exactly two pages, each holding its own inner list of invite code records. Callers
 * set firstList or secondList and then notify the matching position, as the list setter callbacks
 * do. Binding that page sets its empty-view hint and submits the paged list to the page's inner
 * adapter.
 */
package app.invitecode3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.startup3.IdRes
import app.startup3.LayoutIds
import app.resource.ids.StringRes
import invitecode.InviteCodeRecordItem

class InviteCodeRecordPageAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var firstList: PagedList<InviteCodeRecordItem>? = null
    var secondList: PagedList<InviteCodeRecordItem>? = null

    /**
     * Always two pages, even before either list has been set.
     */
    override fun getItemCount(): Int {
        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder below, so this cast holds.
        holder as InviteCodeRecordViewHolder
        // Page 0 shows the first list, page 1 the second one
        val list = if (position == 0) firstList else secondList
        // While a page's list is still null, nothing is bound to it: no hint is set and no list is
        // submitted.
        list?.also {
            val emptyView = holder.emptyView
            // Page 0 gets the plain empty hint, page 1 the one for completed records.
            if (position == 0) {
                val textView = emptyView.value.findViewById<TextView>(IdRes.empty_view_text)
                textView.text = textView.context.getString(StringRes.invite_code_record_empty_view_hint)
            } else {
                val textView = emptyView.value.findViewById<TextView>(IdRes.empty_view_text)
                textView.text = textView.context.getString(StringRes.invite_code_record_complete_empty_view_hint)
            }
            holder.adapter.submitList(it)
        }
    }

    /**
     * Both pages use the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.invite_code_record_page, parent, false)
        return InviteCodeRecordViewHolder(view)
    }
}
