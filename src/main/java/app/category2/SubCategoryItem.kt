/*
 * Sub-category entry whose public constructor copies categoryName into displayName, so both always
 * start equal. toString labels it SubCategoryWrapper.
 */
package app.category2

data class SubCategoryItem private constructor(
    val categoryId: Int,
    val categoryName: String,
    val isSelected: Boolean,
    val displayName: String
) {
    constructor(categoryName: String, categoryId: Int, isSelected: Boolean) :
        this(categoryId, categoryName, isSelected, categoryName)

    override fun toString(): String =
        "SubCategoryWrapper(categoryId=$categoryId, categoryName=$categoryName, isSelected=$isSelected, displayName=$displayName)"
}
