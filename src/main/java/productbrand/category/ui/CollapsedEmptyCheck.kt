/*
 * Returns true only when the collapse factor is exactly 1 and the brand list is non-empty, reading
 * both states on every call.
 */
package productbrand.category.ui

import androidx.compose.runtime.State

import app.productcard3.ProductCardEntity

class CollapsedEmptyCheck(private val collapsingFactor: State<Float>, private val brands: State<List<ProductCardEntity>>) : () -> Boolean {
    override fun invoke(): Boolean = if (collapsingFactor.value == 1f && brands.value.isNotEmpty()) {
        true
    } else {
        false
    }
}
