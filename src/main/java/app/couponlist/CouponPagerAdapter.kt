/*
 * Pager adapter that builds one fragment per tab by class name through the fragment manager's
 * factory, then gives it the tab's bundle as arguments and the tab's title. Only the current page
 * is resumed.
 */
package app.couponlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.torlanix.module.coupon.ui.list.CouponListItem as CouponTab

class CouponPagerAdapter(
        val activity: FragmentActivity,
        val fragmentManager: FragmentManager,
        val tabs: ArrayList<CouponTab>
) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        val fragment = fragmentManager.getFragmentFactory().instantiate(activity.getClassLoader(), tabs[position].fragmentName)
        fragment.arguments = tabs[position].bundle
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabs[position].title
    }

    override fun getItemPosition(obj: Any): Int {
        // Returning POSITION_NONE makes the pager treat every page as changed when
        // notifyDataSetChanged is called, so all pages are refreshed.
        return POSITION_NONE
    }
}
