/*
 * Common contract for list entries, where type is an integer tag that tells entry kinds apart.
 */
package app.category.salepage

interface CategoryItem<out T> {
    val type: Int
}
