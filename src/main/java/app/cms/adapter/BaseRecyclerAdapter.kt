/*
 * Base RecyclerView adapter holding a mutable isLoading flag and a hasMore value.
 */
package app.cms.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var isLoading: Boolean = false
    val hasMore: Boolean = true

}
