/*
 * Plain view holder for the recommendation B loading item; it keeps no view references.
 */
package app.recommend.viewholder

import android.view.View
import app.recommend.RecommendBLoading

class RecommendBViewHolder(itemView: View) : BaseViewHolder<RecommendBLoading>(itemView)
