/*
 * Maps any promotion item to the same constant string, ignoring the item.
 */
package productbrand.category.ui

import brand.BrandPromotionData

object AdsKeyLambda : (BrandPromotionData) -> String {
    override fun invoke(item: BrandPromotionData): String {
        return "ads"
    }
}
