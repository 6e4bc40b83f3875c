/*
 * Pages a ViewPager2 from a list of providers. Each page's fragment is built on demand by calling
 * the provider at that position.
 */
package search

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FilterPagerAdapter(hostFragment: Fragment) : FragmentStateAdapter(hostFragment) {
    var providers: List<FragmentProvider> = emptyList()

    override fun createFragment(position: Int): Fragment = providers[position].provider()

    override fun getItemCount(): Int = providers.size
}
