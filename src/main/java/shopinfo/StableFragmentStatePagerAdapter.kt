package shopinfo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pager adapter of the shop information tabs: one page per entry of [fragmentOptions], created
 * from its fragment class name with its arguments, titled with the entry's title. Set [activity]
 * and [fragmentOptions] before the adapter is attached to the pager.
 */
class StableFragmentStatePagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragmentManager = fm

    var activity: FragmentActivity? = null

    var fragmentOptions: List<BrandListFragmentOptions> = emptyList()

    override fun getCount(): Int = fragmentOptions.size

    override fun getItem(position: Int): Fragment {
        val option = fragmentOptions[position]
        val classLoader = activity?.classLoader ?: javaClass.classLoader!!
        return fragmentManager.fragmentFactory.instantiate(classLoader, option.fragmentClassName).apply {
            arguments = option.args
        }
    }

    override fun getPageTitle(position: Int): CharSequence = fragmentOptions[position].title
}
