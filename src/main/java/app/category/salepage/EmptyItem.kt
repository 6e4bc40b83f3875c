/*
 * Category item of type code 7 with an optional, mutable info payload.
 */
package app.category.salepage

class EmptyItem(var info: Any? = null) : CategoryItem<Any> {
    override val type: Int = 7
}
