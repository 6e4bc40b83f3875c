/*
 * Routes a value picked in the member setting dialog to the matching field of the fragment's
 * member setting view, choosing by the item's column name; any other column is ignored.
 */
package brivanor.setting

import app.barcode.BrivanorSettingDialog
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipMemberItemCommon.TYPE
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

class AddressFieldChangeListener(
	private val fragment: BrivaNorSettingFragment,
) : BrivanorSettingDialog.OnVipSelectedListener {
	override fun onSelected(
		memberItem: VipMemberItemCommon
	) {
		if (TYPE.LOCATION_COUNTRY.toString() == memberItem.columnName) {
			fragment.memberSettingFieldView.updateCountry(memberItem.value)
		} else if (TYPE.ADDRESS_CITY.toString() == memberItem.columnName ||
			TYPE.ADDRESS_NEW_CITY.toString() == memberItem.columnName) {
			fragment.memberSettingFieldView.updateCity(memberItem.value)
		} else if (TYPE.ADDRESS_DISTRICT.toString() == memberItem.columnName) {
			// A district choice fills the zip code field, not a district field.
			fragment.memberSettingFieldView.updateZipCode(memberItem.value)
		}
	}
}
