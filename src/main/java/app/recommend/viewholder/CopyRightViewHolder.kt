package app.recommend.viewholder

import android.view.View
import android.widget.TextView
import app.recommend.RecommendBFooter
import app.wallet.ui.IdResources

class CopyRightViewHolder(itemView: View) : BaseViewHolder<RecommendBFooter>(itemView) {

    /**
     * The lookup runs once at construction, so the layout must contain copy_right.
     */
    val copyRightView: TextView = itemView.findViewById(IdResources.copy_right)
}
