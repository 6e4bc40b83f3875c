/*
 * View holder for a recommendation B loading slot, built on a ConstraintLayout; it keeps the
 * ViewModel store owner and lifecycle owner for its content.
 */
package app.recommend.viewholder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.recommend.NormalProduct

class RecommendBLoadingViewHolder(
    itemView: ConstraintLayout,
    val viewModelOwner: ViewModelStoreOwner,
    val lifecycleOwner: LifecycleOwner
) : BaseViewHolder<NormalProduct>(itemView) {
    /**
     * Starts at 0 and is mutable, so the code that binds the holder must set it.
     */
    var index: Int = 0
}
