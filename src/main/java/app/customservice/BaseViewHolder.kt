/*
 * Open base view holder that adds no behavior to ViewHolder.
 */
package app.customservice

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
