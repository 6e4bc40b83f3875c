/*
 * Reports, at each call, whether the current search parameters have an empty brand display name.
 */
package productbrand.category.ui

import productbrand.BrandTelreMexViewModel

class IsBrandNameEmpty(private val viewModel: BrandTelreMexViewModel):() -> Boolean{
    override fun invoke(): Boolean = viewModel.searchParams.value.brandDisplayName.isEmpty()
}
