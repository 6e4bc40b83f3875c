package app.category.salepage

/**
 * Type 5 layout row that holds a label string.
 */
class LabelItem(val label: String) : LayoutItem<String> {
    override val type: Int = 5
}
