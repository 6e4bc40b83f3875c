/*
 * Holds one RelatedBrandInfo with its callback, so invoking this no-argument function passes that
 * data on.
 */
package product.firstscreen.viewholder

import sale.page.info.RelatedBrandInfo

internal class ActivityClickLambda(
    private val action: (RelatedBrandInfo) -> Unit,
    private val data: RelatedBrandInfo
) : () -> Unit {
    override fun invoke() {
        action.invoke(data)
    }

}
