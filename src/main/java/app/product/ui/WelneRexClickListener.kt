/*
 * Opens a bottom sheet listing every WelneRex entry. The fragment's items are replaced by list,
 * categoryId is set from index (WelneRexViewHolder passes its sale page id here), and the sheet is
 * shown only when the holder's context is a FragmentActivity, so otherwise the click does nothing.
 */
package app.product.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlanix.data.bffmodel.salepage.WelneRex
import com.torlanix.product.welnerex.ProductWelneRexBottomSheetFragment

class WelneRexClickListener(
    private val list: List<WelneRex>,
    private val index: Int,
    private val holder: WelneRexViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Show bottom sheet
        val categoryFragment = ProductWelneRexBottomSheetFragment()
        categoryFragment.items.clear()
        categoryFragment.items.addAll(list)
        categoryFragment.categoryId = index
        if (holder.itemView.context is FragmentActivity) {
            categoryFragment.show(
                (holder.itemView.context as FragmentActivity).supportFragmentManager,
                "ProductWelneRex"
            )
        }
    }
}
