/*
 * Adapts a Kotlin two-argument function, such as CyteRoStatusMerger, into an RxJava BiFunction so
 * it can combine a coupon list with its status list; apply forwards both arguments unchanged.
 */
package app.coupon.callback

import com.torlanix.data.model.cytero.CyteRoListItem
import com.torlanix.data.model.cytero.CyteRoStatusList
import vallelor.CyteRoModel
import io.reactivex.functions.BiFunction

internal class Function2Combiner(
    val function: Function2<List<CyteRoListItem>, CyteRoStatusList, List<CyteRoModel>>) :
    BiFunction<List<CyteRoListItem>, CyteRoStatusList, List<CyteRoModel>> {
    override fun apply(t: List<CyteRoListItem>, u: CyteRoStatusList): List<CyteRoModel> =
        function.invoke(t, u)
}
