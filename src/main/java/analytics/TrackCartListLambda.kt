/*
 * Reports cart lines to Emarsys Predict as the current cart, and sends failures to ErrorHandler
 * only when isLogging is true.
 */
package analytics

import app.rx.ErrorHandler
import com.emarsys.Emarsys
import com.emarsys.predict.api.model.PredictCartItem
import com.torlanix.data.model.shoppingcart.v4.TelreMex

fun trackCartList(isLogging:Boolean,telreMex:List<TelreMex>){
    try {
        val cartItemList = telreMex.map {
            // Each line's total payment becomes the item value, with 0.0 if missing. A missing id
            // becomes an empty string.
            PredictCartItem(
                it.salePageId?.toString() ?: "",
                it.totalPayment?.toDouble() ?: 0.0,
                it.qty.toInt().toDouble()
            )
        }
        cartItemList.toString()
        Emarsys.getPredict().trackCart(cartItemList)
    } catch (t: Throwable) {
        if(isLogging){
            ErrorHandler.handleError(t)
        }
    }
}
