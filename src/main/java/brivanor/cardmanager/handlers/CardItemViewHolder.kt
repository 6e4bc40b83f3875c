package brivanor.cardmanager.handlers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of a card list row with nothing to bind, such as the empty footer spacer.
 */
class CardItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
