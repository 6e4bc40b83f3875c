/*
 * Three sidebar item variants; empty companion allows type-level extension functions.
 */
package sidebar3

enum class SidebarItemKind {
    CategoryImage,
    CategoryText,
    CustomBrandRecommend;

    companion object
}
