package app.selection

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter whose rows are picked one at a time (a row click goes through DispatchClickListener,
 * kind 2): selectedPosition is the picked row, -1 while none is; onItemSelected is told each newly
 * picked position.
 */
abstract class SelectableAdapter<VH : RecyclerView.ViewHolder>(
    val onItemSelected: (Int) -> Unit
) : RecyclerView.Adapter<VH>() {
    var selectedPosition: Int = -1
}
