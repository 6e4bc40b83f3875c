/*
 * A singleton function object that builds a ProductFilterFragment with a null argument.
 */
package search

import com.torlanix.productfilter.ProductFilterFragment

object ProductFilterFragmentFactory : () -> ProductFilterFragment {
    override fun invoke() = ProductFilterFragment(null)
}
