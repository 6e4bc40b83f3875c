/*
 * Category item of type code 6 carrying one text string.
 */
package app.category.salepage

class TextItem(val text: String) : CategoryItem<String> {
    override val type: Int = 6
}
