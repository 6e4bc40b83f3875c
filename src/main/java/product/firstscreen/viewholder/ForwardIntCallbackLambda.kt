/*
 * Forwards an index to the owner's onIndexChanged callback, if one is set.
 */
package product.firstscreen.viewholder

class ForwardIntCallbackLambda(private val owner: ProductPagerViewHolder) : (Int) -> Unit {
    override fun invoke(index: Int) {
        owner.onIndexChanged?.invoke(index)
    }
}
