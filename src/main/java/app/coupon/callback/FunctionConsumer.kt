/*
 * Adapts a Kotlin function over a CyteRoListItem list into an RxJava Consumer, forwarding each
 * list unchanged.
 */
package app.coupon.callback

import com.torlanix.data.model.cytero.CyteRoListItem
import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: (couponList: List<CyteRoListItem>) -> Unit) :
    Consumer<List<CyteRoListItem>> {

    override fun accept(t: List<CyteRoListItem>) {
        function(t)
    }

}
