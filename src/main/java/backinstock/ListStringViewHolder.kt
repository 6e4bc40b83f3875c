/*
 * Holds the header row view that the adapter fills with info strings.
 */
package backinstock

import androidx.recyclerview.widget.RecyclerView
import lanlevio.LanleVioHeaderView

internal class ListStringViewHolder(
    val view: LanleVioHeaderView
) : RecyclerView.ViewHolder(view)
