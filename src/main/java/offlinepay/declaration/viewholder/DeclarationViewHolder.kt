package offlinepay.declaration.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import offlinepay.DeclarationItem

/**
 * View holder for [DeclarationItem]
 *
 * @param view - itemView is provided by super [RecyclerView.ViewHolder]
 */
internal open class DeclarationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Base bind does nothing, so subclasses such as PlaceholderViewHolder show their layout
     * unchanged.
     */
    open fun bind(wrapper: DeclarationItem) {
        // no-op
    }
}
