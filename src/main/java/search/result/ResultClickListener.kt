/*
 * Click handler with two behaviours, chosen by the action code fixed at construction. One opens
 * the sort-order bottom sheet on the search result screen. The other runs a dialog's pending
 * action and then closes the dialog.
 */
package search.result

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.garravio.sdk.wallet.LeftRightDialogFragment

internal class ResultClickListener(private val fragment: Fragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Action 0 expects a SearchResultFragment and opens the sort sheet; any other action
        // expects a LeftRightDialogFragment. A different fragment type throws ClassCastException.
        when (action) {
            0 -> {
                with(fragment as SearchResultFragment) {
                    OrderBottomSheetDialogFragment(
                        1,
                        false
                    ).apply {
                        // Hands the fragment's event listener to the sheet as its orderTypeHolder.
                        orderTypeHolder = eventListener
                        show(this@with.childFragmentManager, "TagOrder")
                        // This is assigned right after show. show only commits a fragment
                        // transaction, so the sheet's views do not exist yet at this point. Falls
                        // back to an empty string when no sort order is set.
                        selectedOrderType = sortOrder?.orderType ?: ""
                    }
                }
            }

            else -> {
                with(fragment as LeftRightDialogFragment) {
                    // Any pending action runs before the dialog is dismissed. With no pending
                    // action, the click only dismisses.
                    pendingAction?.let { callback ->
                        callback.invoke()
                    }
                    dismiss()
                }
            }
        }
    }
}
