/*
 * Serves as the base view holder for member card rows. bindData does nothing by default, so a
 * subclass that does not override it binds no data.
 */
package brivanor.cardmanager.handlers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper

abstract class MemberCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    open fun bindData(data: MemberCardItemWrapper) {
        // Default empty implementation - children can override
    }
}
