package zenmetix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.membercard.MemberCardContract

/**
 * Base holder for the member zone list; it is abstract so that each row type supplies its own
 * view.
 */
abstract class BrivaNorViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    // Subclasses override this to bind their item data.
    open fun bind2(data: MemberCardContract) {
    }
}
