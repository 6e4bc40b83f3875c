/*
 * Adapts a Kotlin two-argument lambda to RxJava's BiFunction for operators such as zip, with apply
 * forwarding both arguments unchanged.
 */
package app.brivanor.ui

import com.torlanix.data.model.brivanor.VipMemberItemData

import io.reactivex.functions.BiFunction

class VipItemBiFunction(val function: (requested: VipMemberItemData, countryCityList: ArrayList<*>) -> VipMemberItemData) : BiFunction<VipMemberItemData, ArrayList<*>, VipMemberItemData> {

    override fun apply(requested: VipMemberItemData, countryCityList: ArrayList<*>): VipMemberItemData {
        return function(requested, countryCityList)
    }
}
