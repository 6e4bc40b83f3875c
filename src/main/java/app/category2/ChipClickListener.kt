/*
 * Reports a tapped chip's categoryId to the adapter's onChipSelected callback, if one is set.
 */
package app.category2

import android.view.View

internal class ChipClickListener(
    private val adapter: ChipListAdapter,
    private val wrapper: SubCategoryItem
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onChipSelected?.invoke(wrapper.categoryId)
    }
}
