// Stand-in for com.useinsider.insider.InsiderProduct (Insider SDK, not served).
package com.useinsider.insider

class InsiderProduct internal constructor(
    val productID: String?,
    val name: String?,
    val taxonomy: Array<String>,
    val imageURL: String?,
    val price: Double,
    val currency: String?,
) {
    var inStock: Boolean = true
    var stock: Int = 0
}
