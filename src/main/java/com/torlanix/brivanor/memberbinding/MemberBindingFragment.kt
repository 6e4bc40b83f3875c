/*
 * A screen where the user fills in member data fields and submits them to bind a shop location
 * membership. MemberSettingFieldView owns the form: onCreateView initializes it, and its listener
 * makes the save button clickable once data loads. Tapping save validates the fields, and for
 * Normal or Vip members also the terms and privacy agreement, before bindShopLocation sends the
 * data. The result is routed to an offer, a link, or the main screen. Between onStart and onStop
 * the fragment receives EventBus dialog events for address fields, and a screenshot detector runs
 * when the display settings enable info security.
 */
package com.torlanix.brivanor.memberbinding

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import brivanor.binding.ActivityFinishCallback
import brivanor.binding.ActivityFinishLambda
import binding.BindingResultMapper
import brivanor.setting.YearMonthSetListener
import binding.HideOpenCardRunnable
import binding.ScreenshotListener
import brivanor.binding.VipMemberDataMapper
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.event.BrivanorSettingShowDialogEvent
import com.torlanix.membercard.DatePickerFragment
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView
import com.torlanix.brivanor.v2.BrivaNorDataSaver
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.utils.AppNavigator
import coupon3.RewardType
import de.greenrobot.event.EventBus
import app.startup3.FlowableTransformers
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.brivanor.ui.MemberForm
import app.memberprofile.BrivaNorPreferences
import app.barcode.MemberStatus
import app.barcode.BrivaNorDatePickerListener
import app.barcode.BrivanorSettingDialog
import app.modules.ModuleRegistry
import app.resources.ResourceProviderHolder
import app.resource.ids.ColorRes2
import app.login.StringIds
import app.rx.ErrorHandler
import app.rx.ResultObserver
import app.screenshot.ScreenshotAlertView
import app.screenshot.ScreenshotDetector

open class MemberBindingFragment : RetrofitActionBarFragment(), View.OnClickListener,
    DialogInterface.OnClickListener {

    /**
     * Made visible when a binding request starts; hidden again by onSubmitStateChanged, or through
     * a posted runnable on error.
     */
    lateinit var openCardLayout: FrameLayout
    lateinit var settingFieldView: MemberSettingFieldView
    lateinit var memberInfo: BrivaNorPreferences
    /**
     * Stays false unless both the display settings and their Data are present.
     */
    var infoSecurityEnabled = false
    var infoSecurityHelper: ScreenshotDetector? = null
    lateinit var screenshotAlertHelper: ScreenshotAlertView
    lateinit var saveButton: Button

    /**
     * Compares case-insensitively against the Normal and Vip status names; reading it needs
     * memberInfo, which is set in onCreate.
     */
    val isNormalOrVipMember: Boolean
        get() = (memberInfo.getMemberTypeDef().equals(MemberStatus.Normal.getName(), ignoreCase = true)
            || memberInfo.getMemberTypeDef().equals(MemberStatus.Vip.getName(), ignoreCase = true))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        memberInfo = BrivaNorPreferences(requireActivity())
        val display = BrivaNorDataSaver.getVipMemberDisplaySettings()
        if (display != null && display.Data != null) {
            infoSecurityEnabled = display.Data.IsInfoSecurityEnable
        }
        if (infoSecurityEnabled) {
            // Created only when security is enabled, so it stays null otherwise; onStart and
            // onStop check the flag before touching it.
            infoSecurityHelper = ScreenshotDetector(requireContext(), ScreenshotListener(this))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(LayoutIds.membercard_settingcard, container, false)
        screenshotAlertHelper = ScreenshotAlertView(v.findViewById<FrameLayout>(IdResources.layout_screenshot_alert))
        saveButton = v.findViewById<View>(IdResources.settingcard_save) as Button
        saveButton.setBackgroundColor(
            ResourceProviderHolder.getInstance().provider.resources.getColor(ColorRes2.btn_color_full)
        )
        saveButton.text = getString(StringRes2.ok)
        saveButton.setOnClickListener(this)
        // Must come after setOnClickListener, because setting a listener makes the view clickable
        // again; the button stays inert until onDataLoaded.
        saveButton.isClickable = false
        settingFieldView = v.findViewById<View>(IdResources.brivanor_scrollview) as MemberSettingFieldView
        openCardLayout = v.findViewById<View>(IdResources.opencard_framelayout) as FrameLayout
        // This fragment serves as both the view click listener and the dialog click listener for
        // the form.
        val form = MemberForm.BoundMemberForm(activity, this, this)
        form.datePickerListener = object : BrivaNorDatePickerListener {
            override fun onDatePicked(picker: BrivaNorSettingDatePicker) {
                // A birthday change for a member with a non-empty type other than Normal (e.g.
                // Vip) first shows a warning dialog, and the picker opens only from its button. An
                // empty type or Normal opens the picker directly, as do non-birthday dates.
                if (picker.isBirthday) {
                    if (!memberInfo.getMemberTypeDef().isEmpty() &&
                        !memberInfo.getMemberTypeDef().equals(MemberStatus.Normal.getName(), ignoreCase = true)) {
                        val activity = getActivity()
                        val builder = ErrorDialogFragment.Builder(activity)
                        builder.title = activity!!.getString(StringRes2.member_zone_birthday_change_title)
                        builder.message = builder.context.getString(StringRes2.member_zone_birthday_change_content)
                        builder.onClickListener = DialogInterface.OnClickListener { _, _ ->
                            showDatePicker(picker)
                        }
                        builder.show()
                    } else {
                        showDatePicker(picker)
                    }
                } else {
                    showDatePicker(picker)
                }
            }
        }
        settingFieldView.initialize(form, 1, disposables, false, null)
        settingFieldView.setListener(object : MemberSettingFieldView.Listener {
            // Adds an address description view to the field group's container when the group
            // exists. For Normal or Vip members it sets up the options check group with both flags
            // false. It always hides the overlay.
            override fun onSubmitStateChanged(enable: Boolean) {
                if (settingFieldView.fieldGroup != null) {
                    val infoView = LayoutInflater.from(settingFieldView.fieldGroup!!.context)
                        .inflate(LayoutIds.membercard_setting_address_input_description_layout, null, false)
                    settingFieldView.fieldGroup!!.container.addView(infoView)
                }
                if (isNormalOrVipMember) {
                    settingFieldView.setupOptionsCheckGroup(false, false)
                }
                openCardLayout.visibility = View.GONE
            }

            override fun onDataLoaded() {
                // Only now can the save button respond, so taps before the form data arrives are
                // ignored.
                saveButton.isClickable = true
            }
        })
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitleRes(StringRes2.brivanor_storememberdata_title)
        // The initial screen is opened only when the host is a ContentFragmentHolderActivity;
        // other hosts skip this step.
        if (activity is ContentFragmentHolderActivity) {
            (activity as ContentFragmentHolderActivity).openInitialScreen()
        }
    }

    override fun onStart() {
        super.onStart()
        if (infoSecurityEnabled) {
            infoSecurityHelper?.register()
        }
        // Paired with unregister in onStop, so onEventMainThread runs only while the fragment is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (infoSecurityEnabled && infoSecurityHelper != null) {
            // Cancels the detector's job if one exists; onStart registers the detector again.
            infoSecurityHelper!!.job?.cancel()
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called by EventBus on the main thread by method-name convention. A city or new-city
     * selection updates the city and returns; a district selection updates the zip code; other
     * columns are ignored. A null item throws at item!!.
     */
    fun onEventMainThread(event: BrivanorSettingShowDialogEvent) {
        event.view.isFocusable = false
        BrivanorSettingDialog().showDialog(activity, event,
            object : BrivanorSettingDialog.OnVipSelectedListener {
                override fun onSelected(item: VipMemberItemCommon?) {
                    val isCity = VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == item!!.columnName
                    val isNewCity = VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == item.columnName
                    if (isCity || isNewCity) {
                        settingFieldView.updateCity(item.value)
                        return
                    }
                    if (VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == item.columnName) {
                        settingFieldView.updateZipCode(item.value)
                    }
                }
            }, this)
    }

    /**
     * Normal or Vip members also need the terms and privacy box checked. If the options group
     * exists but is unchecked, its alert is shown. If the group is null, the tap does nothing.
     * Other member types bind after validation alone.
     */
    override fun onClick(v: View?) {
        if (this.isNormalOrVipMember) {
            if (settingFieldView.validateInputs()) {
                if (settingFieldView.fieldGroup?.optionsGroup != null
                    && settingFieldView.fieldGroup!!.optionsGroup!!.optionsStatus.isTermsPrivacyAgree) {
                    bindShopLocation()
                } else if (settingFieldView.fieldGroup?.optionsGroup != null) {
                    settingFieldView.fieldGroup!!.optionsGroup!!
                        .binding.agreeTermsPrivacyAlert.visibility = View.VISIBLE
                }
            } else {
                showMissingDataError()
            }
        } else {
            if (settingFieldView.validateInputs()) {
                bindShopLocation()
            } else {
                showMissingDataError()
            }
        }
    }

    fun bindShopLocation() {
        // send GA
        AnalyticsTracker.logGaEvent3(
            getString(StringIds.ga_category_ui_action),
            getString(StringIds.ga_action_location_member),
            getString(StringIds.ga_label_location_member_binding_btn)
        )

        val postData = settingFieldView.buildPostData()
        // The response passes through BindingResultMapper and then VipMemberDataMapper. onNext
        // casts the result to MemberPresentValidation, so any other emitted type throws
        // ClassCastException.
        addDisposable(
            FlowableTransformers
                .applySchedulers(TorlaNixApiClient.instance.webApiService.bindingShopLocationVIPMember(postData))
                .flatMap(BindingResultMapper(this))
                .flatMap(VipMemberDataMapper(this))
                .subscribeWith<ResultObserver<Any>>(object : ResultObserver<Any>() {
                    override fun onNext(any: Any) {
                        val memberPresentValidation = any as MemberPresentValidation
                        val activity = requireActivity()
                        when (memberPresentValidation.getReturnCode()) {
                            ReturnCode.API0001 -> {
                                // Each reward flag defaults to false when data is missing; the
                                // three flags together pick the reward type shown in the offer.
                                val hasCyteRo = memberPresentValidation.getData()?.getHasCyteRo() ?: false
                                val hasPoint = memberPresentValidation.getData()?.getHasPoint() ?: false
                                val hasOuterPresent = memberPresentValidation.getData()?.getHasOuterPresent() ?: false
                                val rewardType = RewardType.resolve(hasCyteRo, hasPoint, hasOuterPresent)
                                ModuleRegistry.couponService.showOffer(
                                    activity, memberPresentValidation.getData()?.getDisplayName() ?: "",
                                    rewardType, ActivityFinishLambda(activity)
                                )
                            }
                            // The server message is passed as the link, or "" when it is null.
                            ReturnCode.API0004 -> {
                                ModuleRegistry.couponService.openLink(
                                    activity, memberPresentValidation.getMessage() ?: "",
                                    ActivityFinishCallback(activity)
                                )
                            }
                            else -> {
                                Toast.makeText(
                                    activity,
                                    activity.getString(StringRes2.brivanor_sync_success), Toast.LENGTH_SHORT
                                ).show()
                                // The current activity is finished and the same reference is used
                                // to start the main activity.
                                activity.finish()
                                AppNavigator.startMainActivity(activity)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Hiding is posted to the layout's queue rather than done inline; the
                        // error is then passed to the shared handler.
                        openCardLayout.post(HideOpenCardRunnable(this@MemberBindingFragment))
                        ErrorHandler.handleError(e)
                    }
                })
        )
        // The overlay is shown after the subscription is added, and it covers the form until a
        // result or error arrives.
        openCardLayout.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun showDatePicker(input: BrivaNorSettingDatePicker) {
        // Month-year mode uses the activity's fragment manager and a listener that writes into the
        // edit text. Full-date mode gives the picker the edit text directly and uses
        // fragmentManager, which throws if the fragment is detached.
        if (ConfigManager.isMonthYearBirthday()) {
            val dialog = MonthYearPickerDialog.newInstance(input.year, input.month)
            dialog.listener = YearMonthSetListener(input.editText)
            dialog.show(requireActivity().supportFragmentManager, "datePicker")
        } else {
            val picker = DatePickerFragment.newInstance(input.year, input.month, input.day, input.isBirthday)
            picker.targetEditText = input.editText
            picker.show(fragmentManager!!, "datePicker")
        }
    }

    fun showMissingDataError() {
        // A length error scrolls the form to the top; invalid input also shows an error dialog.
        // Both can happen, and with neither flag set nothing is shown.
        if (settingFieldView.fieldGroup != null && settingFieldView.fieldGroup!!.hasLengthError) {
            settingFieldView.smoothScrollTo(0, 0)
        }
        if (settingFieldView.fieldGroup != null && settingFieldView.fieldGroup!!.hasInvalidInput) {
            val errorDialogBuilder = ErrorDialogFragment.Builder(activity)
            errorDialogBuilder.title = ""
            errorDialogBuilder.message = getString(StringRes2.member_data_missing_error_msg)
            errorDialogBuilder.show()
        }
    }

    /**
     * Intentionally empty; it exists because this fragment is passed as a
     * DialogInterface.OnClickListener to the form and to BrivanorSettingDialog.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {}

}
