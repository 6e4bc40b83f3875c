/*
 * Models one gift step with its gifts, selection cap and sold-out status.
 */
package drarivo

data class DrariVoGiftStep(
    val giftId: String,
    val stepName: String,
    val maxSelectedGiftCount: Int,
    val gifts: List<Gift>,
    val isRepeatable: Boolean,
    val soldOutStatus: SoldOutStatus,
) {

    /**
     * Unselected gifts count as zero, whatever their own selectedCount holds.
     */
    fun totalSelectedGiftCount(): Int {
        return gifts.sumOf { if (it.isSelected) it.selectedCount else 0 }
    }
}
