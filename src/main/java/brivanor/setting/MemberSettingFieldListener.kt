/*
 * Reacts to the member settings field view. On each submit-state change it sets up the options
 * check group by page mode and adds the address description once in other modes. On the first
 * submittable state it may lay a cover over member info, then hides the loading cover. It reads
 * page type, page info, member status and the info-security flag from view model state. When field
 * data loads, it makes the fragment's save button clickable.
 */
package brivanor.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import app.barcode.MemberStatus
import app.salepage3.ThemeColorManager
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView
import com.torlanix.brivanor.v2.RegistrationSettingChecker
import brivanor.PageType

internal class MemberSettingFieldListener : MemberSettingFieldView.Listener {
    private val __fragment: BrivaNorSettingFragment

    private val fieldView: MemberSettingFieldView

    private val coverLayout: FrameLayout

    constructor(fragment: BrivaNorSettingFragment, fieldView: MemberSettingFieldView, coverLayout: FrameLayout) {
        this.__fragment = fragment
        this.fieldView = fieldView
        this.coverLayout = coverLayout
    }

    override fun onSubmitStateChanged(canSubmit: Boolean) {
        val thiz = __fragment
        val viewModel = thiz.viewModel
        val pageType = viewModel.state.pageType
        val registerInfo = viewModel.state.registerMustFillPageInfo
        when {
            pageType == PageType.RegisterMustFill -> {
                // In RegisterMustFill mode both check-group flags come from the must-fill info
                // through RegistrationSettingChecker, with a null info passed straight through.
                this.fieldView.setupOptionsCheckGroup(RegistrationSettingChecker.isOptInAndRequiredProfile(registerInfo?.mustFillInfo), RegistrationSettingChecker.isOptInDefault(registerInfo?.mustFillInfo))
            }

            else -> {
                // Append the address input description below the fields
                this.fieldView.fieldGroup?.let { fieldGroup ->
                    // This runs on every submit-state change, so the description view is tagged
                    // and added only once.
                    if (fieldGroup.container.findViewWithTag<View>(LayoutIds.membercard_setting_address_input_description_layout) == null) {
                        val content = LayoutInflater.from(fieldGroup.context).inflate(LayoutIds.membercard_setting_address_input_description_layout, null, false)
                        content.tag = LayoutIds.membercard_setting_address_input_description_layout
                        fieldGroup.container.addView(content)
                    }
                }
                // Normal members get the check group with both flags false, and other statuses
                // leave it as already set.
                if (viewModel.state.memberStatus == MemberStatus.Normal) {
                    this.fieldView.setupOptionsCheckGroup(false, false)
                }
            }
        }
        // The cover is set up at most once, because initialized is set inside. It also needs info
        // security enabled and at least one required input in the field view.
        if (!thiz.initialized && canSubmit) {
            if (viewModel.state.isInfoSecurityEnable && fieldView.hasRequiredInput) {
                // Cover the member info unless the page was opened from the shopping cart
                if (registerInfo == null || !registerInfo.isFromShoppingCart) {
                    thiz.initialized = true
                    val rootView = thiz.requireView()
                    val layout_cover = rootView.findViewById<View>(IdResources.layout_cover) as FrameLayout
                    val btn_display = rootView.findViewById<View>(IdResources.protect_member_info_cover) as ViewGroup
                    // The three casts assume these ids resolve to a FrameLayout, a ViewGroup and a
                    // Button in the fragment's view, and any other type throws.
                    val btn = btn_display.findViewById<View>(IdResources.btn_display) as Button

                    layout_cover.setOnTouchListener(ConsumeTouchListener())
                    layout_cover.visibility = View.VISIBLE
                    ThemeColorManager.getInstance().applyPrimaryButtonStyle(btn)
                    btn.setOnClickListener(HideViewClickListener(layout_cover))
                }
            }
        }
        // Runs on every call whatever branch ran, so the passed-in cover layout is gone once
        // submit state is first reported.
        coverLayout.visibility = View.GONE
    }

    override fun onDataLoaded() {
        // Only enables clicks, without touching visibility or submit state.
        __fragment.saveButton.isClickable = true
    }
}
