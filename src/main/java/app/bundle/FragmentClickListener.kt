/*
 * Sends one click to a fragment picked by kind: kind 0 runs the popup's cancel callback, and any
 * other kind resets the filter's category tree to its root and clears all product filter tags.
 */
package app.bundle

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment

class FragmentClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The fragment must be of the type its kind expects, or this cast throws
            // ClassCastException.
            0 -> (fragment as BindForgottenMemberCardSuccessPopup).let { popup ->
                popup.onCancelClick?.invoke()
            }

            else -> (fragment as SearchFilterBottomSheetDialogFragment).let { fragment ->
                fragment.categoryTreeViewModel?.selectRoot()
                fragment.productFilterViewModel?.clearAllTags()
            }
        }
    }
}
