/*
 * Base for trace-list view holders; each subclass fills its view from one FavoriteData item.
 */
package trace.salepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import favorite.data.FavoriteData

abstract class BaseTraceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: FavoriteData)
}
