/*
 * Plain view holder for a recommendation A banner item; it keeps no view references.
 */
package app.recommend.viewholder

import android.view.View
import app.recommend.RecommendA

class RecommendBannerViewHolder(itemView: View) : BaseViewHolder<RecommendA>(itemView)
