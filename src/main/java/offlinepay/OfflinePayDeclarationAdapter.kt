/*
 * RecyclerView adapter for the declaration screen that maps each DeclarationItem's viewType to a
 * layout and view holder and binds rows by position. The items list is filled from outside, and
 * callers must notify the adapter after changing it.
 */
package offlinepay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart2.LayoutRes2
import offlinepay.declaration.viewholder.DeclarationContentViewHolder
import offlinepay.declaration.viewholder.DeclarationImageViewHolder
import offlinepay.declaration.viewholder.DeclarationViewHolder
import offlinepay.declaration.viewholder.PlaceholderViewHolder

internal class OfflinePayDeclarationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<DeclarationItem>()

    override fun getItemCount(): Int = items.size

    /**
     * The item's own viewType decides the holder; for example, a HeaderItem built with 0 gets the
     * hint layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types 0, 1 and 2 inflate layouts without attaching them to parent; any other type gets
        // an empty plain View.
        return when (viewType) {
            0 -> {
                PlaceholderViewHolder(
                    inflater.inflate(
                        LayoutRes2.custom_offline_pay_declaration_hint_item,
                        parent,
                        false
                    )
                )
            }
            1 -> {
                DeclarationContentViewHolder(
                    inflater.inflate(
                        LayoutRes2.custom_offline_pay_declaration_info_item,
                        parent,
                        false
                    )
                )
            }
            2 -> {
                DeclarationImageViewHolder(
                    inflater.inflate(
                        LayoutRes2.custom_offline_pay_declaration_image_item,
                        parent,
                        false
                    )
                )
            }
            else -> DeclarationViewHolder(View(parent.context))
        }
    }

    /**
     * The cast requires every holder made above to be a DeclarationViewHolder, or binding throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DeclarationViewHolder).bind(items[position])
    }
}
