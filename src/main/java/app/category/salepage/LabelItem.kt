/*
 * Category item of type code 5 carrying one label string.
 */
package app.category.salepage

class LabelItem(val label: String) : CategoryItem<String> {
    override val type: Int = 5
}
