/*
 * Read-only contract for a product entry's label, value, hint and selection state.
 */
package app.productinfo

interface ProductInfo {

	fun getLabel(): String

	fun isSelected(): Boolean

	fun getValue(): String

	fun getHint(): String
}
