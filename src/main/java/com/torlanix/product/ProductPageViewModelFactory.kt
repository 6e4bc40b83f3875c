/*
 * Creates ProductPageViewModel instances for ViewModelProvider. Each created view model gets a new
 * SalePageRepo that wraps the four sources given to the factory.
 */
package com.torlanix.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProductPageViewModelFactory(
    val dataSource: RenvoTorStore,
    val recommendProductARepo: ProductPageRecommendARepo,
    val recommendProductBRepo: ProductPageRecommendBRepo,
    val productSpecChartRepo: ProductPageStabilityMarker
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for ProductPageViewModel or any supertype of it, such as ViewModel
        // itself; any other class throws IllegalArgumentException naming that class.
        if (modelClass.isAssignableFrom(ProductPageViewModel::class.java)) {
            return ProductPageViewModel(
                SalePageRepo(
                    dataSource,
                    recommendProductARepo,
                    recommendProductBRepo,
                    productSpecChartRepo
                )
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
    }
}
