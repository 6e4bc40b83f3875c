/*
 * Gathers a promotion's gift steps along with stock and gift-count totals.
 */
package drarivo

data class DrariVoInfo(
    val promotionTitle: String,
    val isAnyGiftInStock: Boolean,
    val steps: List<DrariVoGiftStep>,
    val totalGiftCount: Int,
    val selectedGiftCount: Int,
) {
    companion object {
        /**
         * Blank default with an empty title, no steps and zero counts.
         */
        val EMPTY = DrariVoInfo("", false, emptyList(), 0, 0)
    }
}
