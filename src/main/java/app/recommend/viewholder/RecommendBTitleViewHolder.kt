package app.recommend.viewholder

import android.view.View
import android.widget.TextView
import app.recommend.RecommendBHeader
import app.wallet.ui.IdRes2

class RecommendBTitleViewHolder(itemView: View) : BaseViewHolder<RecommendBHeader>(itemView) {

    /**
     * The lookup runs once at construction, and fails there if recommend_b_title is missing.
     */
    val titleView: TextView = itemView.findViewById(IdRes2.recommend_b_title)
}
