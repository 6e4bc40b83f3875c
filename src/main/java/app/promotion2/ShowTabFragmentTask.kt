/*
 * Hides the list fragment's empty view. When its frame layout holds no fragment yet, it creates
 * the child that matches the promotion type, hands that child the parent's arguments and navigates
 * to it through a FragmentNavigator. It then applies the fragment's elevation level to its
 * activity's action bar.
 */
package app.promotion2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.brivanor.tab.PromotionListType
import app.navigation3.FragmentNavigator
import app.promotion.ViewIds
import app.salepage3.ElevationLevel
import com.torlanix.module.promotion.ui.list.PromoteTabFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountNewestListFragment
import com.torlanix.module.promotion.ui.list.PromotionListFragment

class ShowTabFragmentTask(private val fragment: PromotionListFragment) : Runnable {
    override fun run() {
        fragment.emptyView?.visibility = View.GONE

        // Checks the parent fragment manager's frame layout; a fragment already there skips the
        // creation below.
        val currentFragment = fragment
            .parentFragmentManager.findFragmentById(
                ViewIds.frame_layout
            )

        if (currentFragment == null) {
            val newFragment: Fragment
            // The when must list every PromotionListType value, because newFragment has to be
            // assigned in every branch.
            when (fragment.promotionType) {
                PromotionListType.Tab -> {
                    newFragment = PromoteTabFragment()
                }
                PromotionListType.BrivaNorPromotion -> {
                    newFragment = PromotionDiscountNewestListFragment()
                }
            }
            // The child gets the list fragment's own arguments Bundle as its arguments.
            newFragment.arguments = fragment.arguments
            val navigator = FragmentNavigator()
            navigator.apply {
                this.fragment = newFragment
                this.containerId = ViewIds.frame_layout
                // Navigation runs against the list fragment's activity, and requireActivity throws
                // if the fragment is detached.
                this.navigate(this@ShowTabFragmentTask.fragment.requireActivity())
            }
        }
        // The action bar's elevation is applied on every run, even when the child fragment already
        // exists.
        ElevationLevel.elevate(fragment.activity as? AppCompatActivity, fragment.elevationLevel)
    }
}
