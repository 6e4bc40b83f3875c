/*
 * Base RecyclerView view holder typed by the item model it shows; T only labels the holder.
 */
package app.recommend.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view)
