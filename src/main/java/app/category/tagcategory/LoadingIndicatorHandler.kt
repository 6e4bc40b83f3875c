/*
 * Shows loading state on the pull-to-refresh spinner or on the progress bar, depending on which
 * one is active.
 */
package app.category.tagcategory

import android.view.View
import com.torlanix.category.tagcategory.TagCategoryFragment

class LoadingIndicatorHandler(
    private val fragment: TagCategoryFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        // During a pull-to-refresh, only the end of loading is handled here, so the progress bar
        // never appears on top of the refresh spinner.
        if (fragment.refreshLayout.isRefreshing) {
            if (!isLoading) {
                fragment.refreshLayout.setRefreshing(false)
            }
        } else if (isLoading) {
            fragment.progressBar.setVisibility(View.VISIBLE)
        } else {
            fragment.progressBar.setVisibility(View.GONE)
        }
    }
}
