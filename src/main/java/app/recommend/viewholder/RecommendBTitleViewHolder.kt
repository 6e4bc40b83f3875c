/*
 * View holder for the recommendation B header; it looks up its title TextView once, when it is
 * built.
 */
package app.recommend.viewholder

import android.view.View
import android.widget.TextView
import app.recommend.RecommendBHeader
import app.wallet.ui.IdResources

class RecommendBTitleViewHolder(itemView: View) : BaseViewHolder<RecommendBHeader>(itemView) {

    val titleView: TextView = itemView.findViewById(IdResources.recommend_b_title)
}
