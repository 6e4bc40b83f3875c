/*
 * When a fragment reference is present, parses the emitted count string and publishes it as the
 * shared cart item count.
 */
package app.shoppingcart

import app.location.ShoppingCartCountHelper
import app.rx.ResultObserver
import unnamed.CryptoBundleAdapter

class QuantityObserver internal constructor(
    private val fragmentRef: CryptoBundleAdapter?
) : ResultObserver<String>() {

    override fun onNext(obj: String) {
        val value = obj
        fragmentRef?.let {
            // parseInt throws NumberFormatException if the string is not a whole number.
            ShoppingCartCountHelper.itemCount.postValue(Integer.parseInt(value))
        }
    }
}
