/*
 * Routes a click by kind: 0 casts target to a review holder and expands the payload model, while
 * any other kind casts target to a referee list fragment and invokes the payload as a function.
 */
package app.product.ui

import android.view.View
import com.torlanix.settings.referee.LocationRefereeListFragment
import product.preview.ProductReviewPreviewModel

// Click listener shared by two targets, chosen by [kind].
class DispatchClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as ProductReviewViewHolder)
                .expandContent(payload as ProductReviewPreviewModel)
            else -> {
                target as LocationRefereeListFragment
                (payload as () -> Unit).invoke()
            }
        }
    }
}
