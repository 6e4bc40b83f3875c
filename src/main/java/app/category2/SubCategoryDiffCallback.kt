/*
 * Compares two sub-category lists for DiffUtil. Rows count as the same item when their categoryId
 * matches, and as unchanged only if isSelected also matches. A selection change therefore shows as
 * an update of that row, and names take no part in either check.
 */
package app.category2

import androidx.recyclerview.widget.DiffUtil

class SubCategoryDiffCallback(
    private val oldDataSet: List<SubCategoryItem>,
    private val newDataSet: List<SubCategoryItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldDataSet.size

    override fun getNewListSize(): Int = newDataSet.size

    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean =
        oldDataSet[oldPos].categoryId == newDataSet[newPos].categoryId

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean =
        oldDataSet[oldPos].categoryId == newDataSet[newPos].categoryId &&
                oldDataSet[oldPos].isSelected == newDataSet[newPos].isSelected
}
