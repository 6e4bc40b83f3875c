/*
 * A predicate that picks out a ProductFilterFragment among child fragments, used to find the
 * filter view model.
 */
package com.torlanix.category.productfilter

import androidx.fragment.app.Fragment

import com.torlanix.productfilter.ProductFilterFragment

internal object ProductFilterFragmentMatcher : (Fragment) -> Boolean {
    override fun invoke(childFragment: Fragment): Boolean {
        return childFragment is ProductFilterFragment
    }
}
