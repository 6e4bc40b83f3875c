/*
 * Stays true while expanded() is true or at least one filter is selected, and is checked again on
 * every call.
 */
package productbrand.category.ui

import brand.BrandMenuFilterInfo

class BrandVisibilityCondition(private val expanded: () -> Boolean, private val state: BrandMenuFilterInfo) : () -> Boolean {
    override fun invoke(): Boolean {
        return expanded() || state.filterSelectedCount() > 0
    }
}
