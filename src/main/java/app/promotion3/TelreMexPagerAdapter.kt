/*
 * Builds one PromoteTelreMexFragment per entry in wrappers for a ViewPager2, passing that entry's
 * tagId as a fragment argument. The page count follows wrappers, so it is zero until wrappers is
 * set. Each created fragment is also kept in fragments.
 */
package app.promotion3

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torlanix.module.promotion.ui.v3.telremex.PromoteTelreMexFragment

class TelreMexPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Equality and hash also cover badgeNumber, so a wrapper whose badge changes no longer equals
     * its earlier copy.
     */
    class TelreMexFragmentWrapper(val tagId: String, val title: String, val colorCode: String) {
        var badgeNumber: String = ""

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is TelreMexFragmentWrapper -> false
            tagId != other.tagId -> false
            title != other.title -> false
            colorCode != other.colorCode -> false
            badgeNumber != other.badgeNumber -> false
            else -> true
        }

        override fun hashCode(): Int = ((tagId.hashCode() * 31 + title.hashCode()) * 31 + colorCode.hashCode()) * 31 + badgeNumber.hashCode()

        override fun toString(): String = "TelreMexFragmentWrapper(tagId=$tagId, title=$title, colorCode=$colorCode, badgeNumber=$badgeNumber)"
    }
    var wrappers: ArrayList<TelreMexFragmentWrapper>? = null
    val fragments = ArrayList<Fragment>()

    init {
        fragment.context
    }

    override fun createFragment(position: Int): Fragment {
        // The empty tagId fallback applies only when wrappers is null or its entry at this
        // position is null.
        val tagId = wrappers?.get(position)?.tagId ?: ""
        val fragment = PromoteTelreMexFragment()
        val bundle = Bundle()
        bundle.putString("PromoteTelreMexFragment.TagId", tagId)
        fragment.arguments = bundle
        fragments.add(fragment)
        return fragment
    }

    override fun getItemCount(): Int = wrappers?.size ?: 0
}
