package app.cms.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var expanded: Boolean = false
    /**
     * Fixed to true; it cannot be reassigned.
     */
    val enabled: Boolean = true

}
