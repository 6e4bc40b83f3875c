package app.order

import app.promotion.StringRes2
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.category.TelreMexFragment
import com.torlanix.productbrand.list.BrandListFragment
import app.sharemenu.MenuLifecycleListener

/**
 * The kind value picks the fragment type: 0 expects a TelreMexFragment, any other value a
 * BrandListFragment; a mismatched pair fails with a ClassCastException on run.
 */
internal class FragmentRunnable(private val fragment: ActionBarFragment, private val kind: Int) :
    MenuLifecycleListener {
    override fun onStart() {
        when (kind) {
            0 -> (fragment as TelreMexFragment).apply {
                presenter.shareCategory()
            }
            else -> (fragment as BrandListFragment).apply {
                viewModel.shareBrandList(requireContext().getString(StringRes2.brand_overview_page))
            }
        }
    }

}
