/*
 * Stores the country-city list on the view as a side effect and returns the requested item
 * unchanged.
 */
package app.brivanor.ui

import com.torlanix.data.model.brivanor.CountryCityEntity

import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView

import java.util.ArrayList


class SetCountryCityListLambda(val view: MemberSettingFieldView) : Function2<VipMemberItemData, ArrayList<*>, VipMemberItemData> {

    override fun invoke(requested: VipMemberItemData, countryCityList: ArrayList<*>): VipMemberItemData {
        // Only the ArrayList class is checked at runtime, so a wrong element type shows up only
        // when the list is read.
        @Suppress("UNCHECKED_CAST")
        view.countryCityList = countryCityList as ArrayList<CountryCityEntity>
        return requested
    }
}
