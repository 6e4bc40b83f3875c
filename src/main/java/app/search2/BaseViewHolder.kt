/*
 * Generic RecyclerView holder base, where T names the item type a subclass is declared for.
 */
package app.search2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(v: View) : RecyclerView.ViewHolder(v)
