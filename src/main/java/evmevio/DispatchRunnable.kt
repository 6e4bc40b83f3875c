package evmevio

import androidx.fragment.app.Fragment
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout
import com.torlanix.reward.RewardPointTabFragment

/**
 * target must match kind: a EvmeVioLayout for 0, otherwise a RewardPointTabFragment, or
 * the cast fails.
 */
class DispatchRunnable(
    private val target: Any,
    private val kind: Int,
) : Runnable {

    // Kind 0 refreshes a promotion basket layout; any other kind refreshes the reward point tabs.
    override fun run() {
        if (kind == 0) {
            (target as EvmeVioLayout).refreshItemDecorations()
            return
        }

        val holder = target as RewardPointTabFragment
        RewardPointTabFragment.DEFAULT_TAB
        val pager = holder.viewPager
        // With no pager the first tab, index 0, is reselected.
        val tab = pager?.currentItem ?: 0
        holder.onPageSelected(tab)

        val fragments: List<Fragment> = holder.childFragmentManager.fragments
        // Every child fragment implementing the detail listener gets the current point and detail
        // data, possibly null.
        for (child in fragments) {
            if (child is RewardPointTabFragment.RewardPointDetailListener) {
                val point = holder.myPoint?.datum
                val detail = holder.detail?.datum
                child.onDetailSelected(point, detail)
            }
        }
    }
}
