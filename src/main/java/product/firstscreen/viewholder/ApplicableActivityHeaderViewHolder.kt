/*
 * Binds the header of an applicable-activity list. When a holder is present and has more than five
 * activities, it shows a see-all link and an arrow. Clicking the link opens a
 * ProductActivityDialogFragment filled with the holder's activity details. The holder keeps the
 * last dialog it created, so a later click dismisses that one before showing a new one. A dialog
 * appears only when the item view's context is a FragmentActivity.
 */
package product.firstscreen.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import adapter.BaseViewHolder
import app.productdisplay.ProductActivityHolder
import app.wallet.ui.IdResources
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.product.activities.ProductActivityDialogFragment

internal class ApplicableActivityHeaderViewHolder(itemView: View) : BaseViewHolder<ProductActivityHolder?>(itemView) {

    /**
     * Last dialog created by a click; it is kept across rebinds so the next click can dismiss it.
     */
    private var dialogFragment: ProductActivityDialogFragment? = null

    private val seeAllText: TextView = itemView.findViewById(IdResources.see_all_text)

    private val arrowIcon: IconTextView = itemView.findViewById(IdResources.arrow_icon)

    override fun bind3(element: ProductActivityHolder?) {

        // The "see all" entry only shows when there are more than five activities
        if (element != null && element.activityCount > 5) {
            seeAllText.visibility = View.VISIBLE
            arrowIcon.visibility = View.VISIBLE

            seeAllText.setOnClickListener {
                // Closes any dialog left from an earlier click, so this holder keeps only one
                // open.
                dialogFragment?.dismiss()

                dialogFragment = createDialogFragment(element)
                itemView.context.showApplicableActivityDialog(dialogFragment)
            }
        } else {
            // A null holder or a count of 5 or fewer hides both the link and the arrow.
            seeAllText.visibility = View.GONE
            arrowIcon.visibility = View.GONE
        }
    }

    private fun createDialogFragment(
        productActivityHolder: ProductActivityHolder
    ): ProductActivityDialogFragment {
        // Each click builds a new fragment holding the activity list of the holder bound at that
        // time.
        return ProductActivityDialogFragment().also {
            it.activityList = productActivityHolder.activityDetails
        }
    }

    private fun Context.showApplicableActivityDialog(
        dialogFragment: ProductActivityDialogFragment?
    ) {
        // Any other context casts to null and nothing is shown; the fragment manager stores the
        // dialog under the tag ApplicableActivity.
        val activity = this as? FragmentActivity
        activity?.also {
            dialogFragment?.show(it.supportFragmentManager, "ApplicableActivity")
        }
    }
}
