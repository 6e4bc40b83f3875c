/*
 * Walks the members list of a VIP member response and, for each entry whose value is not null or
 * blank, stores that value through BrivaNorPreferences under the field its column name matches,
 * ignoring case. Five of the names come from MemberForm.MemberColumn and three from
 * VipMemberItemCommon.TYPE.
 */
package app.memberprofile

import android.content.Context
import app.image.StringUtils
import app.brivanor.ui.MemberForm
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipMemberItemData

/**
 * Copies non-blank member fields from a VIP member response into BrivaNorPreferences, matched by
 * column name.
 */
class VipMemberSaver(context: Context) {
    val brivaNorPreferences = BrivaNorPreferences(context)

    fun saveMemberItems(data: VipMemberItemData) {
        data.datum.members.forEach {
            // Entries with a null or blank value lead to no save call, so this method leaves that
            // field untouched.
            if (!StringUtils.isNullOrBlank(it.value)) {
                // The checks are separate ifs rather than else-if, so each name an entry's column
                // matches gets its own save, and a column name that differs only in letter case
                // still matches.
                if (it.columnName.equals(MemberForm.MemberColumn.FIRST_NAME.getColumnName(), ignoreCase = true)) {
                    brivaNorPreferences.saveFirstName(it.value)
                }
                if (it.columnName.equals(MemberForm.MemberColumn.LAST_NAME.getColumnName(), ignoreCase = true)) {
                    brivaNorPreferences.saveLastName(it.value)
                }
                if (it.columnName.equals(MemberForm.MemberColumn.FULL_NAME.getColumnName(), ignoreCase = true)) {
                    brivaNorPreferences.saveFullName(it.value)
                }
                if (it.columnName.equals(MemberForm.MemberColumn.EMAIL.getColumnName(), ignoreCase = true)) {
                    brivaNorPreferences.saveEmail(it.value)
                }
                if (it.columnName.equals(MemberForm.MemberColumn.BIRTHDAY.getColumnName(), ignoreCase = true)) {
                    brivaNorPreferences.saveBirthday(it.value)
                }
                // These last three names come from the enum constant's toString, not from
                // getColumnName.
                if (it.columnName.equals(VipMemberItemCommon.TYPE.CELLPHONE.toString(), ignoreCase = true)) {
                    brivaNorPreferences.saveCellphone(it.value)
                }
                if (it.columnName.equals(VipMemberItemCommon.TYPE.COUNTRY_CODE.toString(), ignoreCase = true)) {
                    brivaNorPreferences.saveCountryCode(it.value)
                }
                if (it.columnName.equals(VipMemberItemCommon.TYPE.COUNTRY_PROFILE_ID.toString(), ignoreCase = true)) {
                    brivaNorPreferences.saveCountryProfileId(it.value)
                }
            }
        }
    }
}
