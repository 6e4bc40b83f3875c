/*
 * Sends one view click to one of three handlers and casts target and payload to the types that
 * handler needs. If kind does not match the arguments, the cast throws ClassCastException when the
 * click happens.
 */
package listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.customservice.CustomServiceViewHolder

import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView
import com.stripe.android.view.o_2

class SalePageMailPaymentClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // kind selects which click handler this listener serves
        when (kind) {
            0 -> {
                val view = target as SalePageGroupView
                val groupItem = payload as SalePageGroup.GroupItem
                // Passes only the sale page id, and nothing happens if no listener is set.
                view.onGroupItemClickListener?.invoke(groupItem.salePageId)
            }
            1 -> {
                val viewHolder = target as CustomServiceViewHolder
                val appUrl = payload as String
                // Uri.fromParts builds a mailto URI with appUrl as its address part.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", appUrl, null))
                // If no app can handle the mailto intent, the exception is swallowed and the click
                // does nothing.
                try {
                    viewHolder.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
            else -> {
                val presenter = target as o_2
                val viewHolder = payload as RecyclerView.ViewHolder
                val position = viewHolder.bindingAdapterPosition
                // This is the index in e of the entry whose id equals f, which is then compared
                // with the clicked row's position.
                val oldPosition = presenter.e.indexOfFirst { it.id == presenter.f }
                if (oldPosition != position) {
                    presenter.notifyItemChanged(oldPosition)
                    // getOrNull stores null in f when position falls outside e.
                    presenter.f = presenter.e.getOrNull(position)?.id
                }
                presenter.notifyItemChanged(position)
                presenter.g?.b(presenter.b(position))
            }
        }
    }
}
