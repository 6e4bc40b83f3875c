/*
 * Handles a click for one of two targets chosen by kind: it collapses or hides a bottom sheet, or
 * it starts location member binding from the member settings fragment. The binding path first
 * checks phone verification and shows a titled dialog instead when the phone is not yet verified.
 * Otherwise it logs an analytics event and navigates to MemberBindingFragment with the member card
 * id in a bundle.
 */
package app.text

import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import app.dialogs.AlertDialogHelper
import app.navigation2.ContentFragmentNavigation
import app.promotion.StringRes2
import app.startup3.AppPreferences
import app.startup3.MemberSettingStrings
import com.torlanix.base.views.custom.NyBottomSheetDialog
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

/**
 * kind 0 expects a NyBottomSheetDialog target; any other value expects BrivaNorSettingFragment,
 * and a mismatched target throws on cast.
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val sheet = target as NyBottomSheetDialog
                sheet.hideOrCollapse()
            }
            else -> {
                val fragment = target as BrivaNorSettingFragment
                val fieldController = fragment.memberSettingFieldController
                val warningView = fieldController.phoneWarningView
                // A missing warning view is treated as verified, so the click proceeds to
                // navigation.
                if (warningView != null && !warningView.phoneVerifyPass) {
                    AlertDialogHelper.showTitledDialog(
                        fragment.requireContext(),
                        fragment.requireContext().getString(
                            MemberSettingStrings.member_setting_verify_phone_before_get_location_member_info_title
                        ),
                        fragment.requireContext().getString(
                            MemberSettingStrings.member_setting_verify_phone_before_get_location_member_info_message
                        ),
                        null
                    )
                } else {
                    // the field view must already be initialized here
                    fragment.memberSettingFieldView
                    // The event is logged before navigation, using category, action and label
                    // strings from resources.
                    AnalyticsTracker.logGaEvent3(
                        fragment.getString(StringRes2.ga_category_ui_action),
                        fragment.getString(StringRes2.ga_action_location_member),
                        fragment.getString(StringRes2.ga_label_location_member_binding)
                    )
                    val activity = fragment.activity
                    // The card id is read from a new AppPreferences instance and converted to Long
                    // before it goes into the bundle.
                    val memberId = AppPreferences().memberCardId.toLong()
                    val bundle = Bundle()
                    bundle.putLong("com.memberzonesetting.memberid", memberId)
                    ContentFragmentNavigation.of(MemberBindingFragment::class.java)
                        .apply { extras = bundle }
                        .navigate(activity)
                }
            }
        }
    }
}
