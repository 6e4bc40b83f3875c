/*
 * Enumerates three ways to display categories, each carrying its name as a string.
 */
package salepage

enum class CategoryDisplayMode(val value: String) {
    CategoryBreadcrumbs("CategoryBreadcrumbs"),
    CategoryTags("CategoryTags"),
    None("None");

    companion object
}
