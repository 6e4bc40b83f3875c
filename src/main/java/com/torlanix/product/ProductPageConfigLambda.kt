/*
 * Loads the repository's stored config each time it is invoked.
 */
package com.torlanix.product

class ProductPageConfigLambda(private val configHolder: ProductPageRecommendARepo) : () -> Any? {
    override fun invoke(): Any? {
        return configHolder.configPrefs.loadConfig()
    }
}
