/*
 * Appends each emitted batch of CyteRoListItem to the caller-supplied list, in arrival order.
 */
package app.coupon.callback

import com.torlanix.data.model.cytero.CyteRoListItem

class CyteRoListCollector(val ourput: ArrayList<CyteRoListItem>) : (List<CyteRoListItem>) -> Unit {

    override fun invoke(it: List<CyteRoListItem>) {
        ourput.addAll(it)
    }

}
