/*
 * Tests whether an item's columnName is one of the five address column types: city, new city,
 * district, zipcode or detail.
 */
package app.vipmember

import com.torlanix.data.model.brivanor.VipMemberItemCommon

class VipAddressFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        // A null item passes this cast but throws at !!, and any other type throws
        // ClassCastException.
        val itemCommon = item as VipMemberItemCommon?
        return VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == itemCommon!!.columnName || VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == itemCommon.columnName || VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == itemCommon.columnName || VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == itemCommon.columnName || VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString() == itemCommon.columnName
    }

    companion object {
        @JvmStatic
        val instance = VipAddressFilter()
    }

}
