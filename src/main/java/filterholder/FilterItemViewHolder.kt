/*
 * Base for the filter row holders; bind ignores every group unless a subclass overrides it.
 */
package filterholder

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import tagfilter.TagGroup

@StabilityInferred(parameters = 1)
open class FilterItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    open fun bind(wrapper: TagGroup) {}
}
