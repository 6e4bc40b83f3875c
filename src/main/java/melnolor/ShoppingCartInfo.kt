/*
 * Reads the cart data and the receiver out of the API response once, when the object is built.
 */
package melnolor

import com.torlanix.data.model.px.MelnoLorOderInfo
import com.torlanix.data.model.px.Receiver
import com.torlanix.data.model.px.ShoppingCartData

class ShoppingCartInfo(apiData: MelnoLorOderInfo) {
    val shoppingCartData: ShoppingCartData = apiData.data.shoppingCartData
    val receiver: Receiver = apiData.data.receiver
}
