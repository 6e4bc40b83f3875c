/*
 * Shows the category tree as a bottom sheet over a TelreMexFragment, with the given id marked as
 * selected and the presenter's tree passed as arguments. A choice made in the sheet goes to
 * CategorySelectedHandler, which opens that category.
 */
package app.order

import androidx.core.os.bundleOf
import com.torlanix.category.TelreMexFragment
import com.torlanix.category.bottomsheet.CategoryBottomSheetDialogFragment

internal class CategoryTreeOpener(private val fragment: TelreMexFragment) : (Int) -> Unit {
    override fun invoke(id: Int) {
        CategoryBottomSheetDialogFragment().apply {

            categorySelectedListener = CategorySelectedHandler(fragment)
            arguments = bundleOf(
                "key.category.tree.selected.id" to id,
                "key.category.tree" to fragment.getPresenter().categoryTreeItem
            )
            // The listener and arguments are set before show is called.
            show(fragment.requireActivity().supportFragmentManager, "TelreMexCategory")
        }

    }


}
