/*
 * Null-object ProductInfo: empty label, value and hint, and never selected.
 */
package app.productinfo

class EmptyProductInfo : ProductInfo {
	override fun getLabel(): String {
		return ""
	}

	override fun isSelected(): Boolean {
		return false
	}

	override fun getValue(): String {
		return ""
	}

	override fun getHint(): String {
		return ""
	}
}
