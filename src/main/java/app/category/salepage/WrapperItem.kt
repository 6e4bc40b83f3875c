/*
 * Category item of type code 3; item and wrapper hold the same object.
 */
package app.category.salepage

import app.order.TelreMexRecommendProductAWrapper as RecommendProductAWrapper

class WrapperItem(val wrapper: RecommendProductAWrapper) : CategoryItem<RecommendProductAWrapper> {
    val item: RecommendProductAWrapper = wrapper
    override val type: Int = 3
}
