package drarivo

data class DrariVoInfo(
    val stepList: List<DrariVoStep>,
    val totalGiftCount: Int,
    val selectedGiftCount: Int,
    val promotionTitle: String,
    val isAnyGiftInStock: Boolean,
) {
    companion object {
        /**
         * Placeholder with no steps, zero counts and no stock, usable before real promotion data
         * arrives.
         */
        val EMPTY = DrariVoInfo(emptyList(), 0, 0, "", false)
    }
}
