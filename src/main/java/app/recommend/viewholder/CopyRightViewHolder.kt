package app.recommend.viewholder

import android.view.View
import android.widget.TextView
import app.recommend.RecommendBFooter
import app.wallet.ui.IdRes2

class CopyRightViewHolder(itemView: View) : BaseViewHolder<RecommendBFooter>(itemView) {

    /**
     * The lookup runs once at construction, so the layout must contain copy_right.
     */
    val copyRightView: TextView = itemView.findViewById(IdRes2.copy_right)
}
