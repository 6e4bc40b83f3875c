package sidebar2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the sidebar list adapter: its rows bind themselves by position and show a selected
 * look, which is also the pressed look while a row is touched (SideBarTouchListener).
 */
abstract class DefaultClickHandler : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /** Shows the row at [position] of the adapter's items. */
        abstract fun bind(position: Int)

        /** Shows or clears the selected (pressed) look of the row. */
        abstract fun setSelectedState(isSelected: Boolean)
    }
}
