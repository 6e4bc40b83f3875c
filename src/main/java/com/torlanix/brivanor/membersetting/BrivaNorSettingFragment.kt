/*
 * Shows the member settings form and adapts its titles, header and save button to the setting type
 * (RegisterMustFill, Register or Edit) held by a view model. onCreate decodes the page info
 * argument into the view model factory and may create a screenshot detector. onViewCreated builds
 * the fixed UI and subscribes to the view model's LiveData. onStart registers with EventBus and
 * the detector, refreshes the location-member hint, logs the screen and builds the form once;
 * onStop undoes both registrations. Date pickers open through showDatePicker, and dialog requests
 * arrive as BrivanorSettingShowDialogEvent.
 */
package com.torlanix.brivanor.membersetting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import analytics.R as AnalyticsR

import app.R

import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.event.BrivanorSettingShowDialogEvent
import com.torlanix.membercard.DatePickerFragment
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView
import com.torlanix.brivanor.v2.BrivaNorDataSaver
import com.torlanix.utils.DialogUtils

import app.config2.ContentType as Feature

import kotlinx.coroutines.launch

import app.text.ClickHandler as IndexedClickListener

import brivanor.setting.BackClickListener as BackNavigationListener
import brivanor.setting.BirthdayPickerListener as DatePickerRequestListener
import brivanor.setting.ModeClickListener as DialogClickListener
import brivanor.setting.MemberSettingFieldListener as FieldViewListener
import brivanor.setting.GsonHelper as JsonHelper
import brivanor.setting.MemberCardSettingHeaderView as MemberSettingHeaderView
import brivanor.setting.MemberPresentViewModel
import brivanor.setting.LocationMemberTextHandler
import brivanor.setting.BrivaNorSettingViewModelFactory
import brivanor.setting.BrivaNorStateHandler as MessageEventHandler
import brivanor.setting.YearMonthSetListener as MonthYearPickedListener
import brivanor.setting.BrivaNorClickListener
import brivanor.setting.ScreenshotCallback
import brivanor.setting.AddressFieldChangeListener as SettingDialogListener

import app.router.routes.RegisterMustFillPageInfo

import app.screenshot.ScreenshotAlertView as ScreenshotAlert
import app.screenshot.ScreenshotDetector

import app.barcode.BrivanorSettingDialog as MemberSettingDialogHelper

import app.brivanor.ui.MemberForm

import brivanor.PageType as SettingType

import router.ShoppingCartNavigator

import app.salepage3.ThemeColorManager

import analytics.AnalyticsTracker

import de.greenrobot.event.EventBus

class BrivaNorSettingFragment : RetrofitActionBarFragment() {

    companion object {
        /** Read by the cover and dialog listeners of brivanor.setting; it carries no state. */
        @JvmField
        val initFlag: Int = 0

        @JvmStatic
        fun BrivaNorSettingFragment.dismissAndFinish() {
            ShoppingCartNavigator(this.requireContext()).createCartAction()
                .navigate(this.requireContext())
            this.activity?.finish()
        }
    }

    /**
     * Scoped to the activity through requireActivity(), so the same instance outlives this
     * fragment's view and survives configuration changes along with the activity.
     */
    internal lateinit var viewModel: MemberPresentViewModel
    internal lateinit var memberSettingFieldView: MemberSettingFieldView
    /**
     * Assigned only in onStart when the field view is not yet initialized; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var memberSettingFieldController: MemberForm
    internal lateinit var saveButton: Button
    /**
     * Exists only when the config enables screenshot detection; it is registered in onStart and
     * its job is cancelled in onStop.
     */
    private var pendingTask: ScreenshotDetector? = null
    internal var screenshotAlert: ScreenshotAlert? = null
    internal var initialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A missing argument gives the factory a null page info instead of failing.
        val factory = BrivaNorSettingViewModelFactory((arguments?.getString("com.torlanix.brivanor.membersetting.arg.registerMustFillPageInfo")?.let {
            JsonHelper.fromJson2(it, "string", it, RegisterMustFillPageInfo::class.java)
        }))
        viewModel = ViewModelProvider(requireActivity(), factory)[MemberPresentViewModel::class.java]
        if (viewModel.settingConfig().isScreenshotDetectEnabled) {
            pendingTask = ScreenshotDetector(requireContext(), ScreenshotCallback(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.membercard_settingcard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val alertFrameLayout = view.findViewById<FrameLayout>(R.id.layout_screenshot_alert)
        memberSettingFieldView = view.findViewById(R.id.brivanor_scrollview)
        saveButton = view.findViewById(R.id.settingcard_save)
        screenshotAlert = ScreenshotAlert(alertFrameLayout)

        // The safe cast leaves settingActivity null under any other host, which skips the
        // back-navigation hookup; the same cast below likewise skips hiding the navigation icon.
        val settingActivity = this.requireActivity() as? BrivaNorSettingActivity
        settingActivity?.setBackNavigation(BackNavigationListener(settingActivity))
        when (viewModel.settingConfig().settingType) {
            SettingType.RegisterMustFill -> {
                // Coming from the shopping cart, the screen keeps a plain title; otherwise it gets
                // the logo custom view and loses its navigation icon.
                if (viewModel.settingConfig().pageInfo?.isFromShoppingCart == true) {
                    setActionBarTitleRes(R.string.brivanor_setting_registration_shopping_cart_toolbar_title)
                } else {
                    val customView = LayoutInflater.from(this.context).inflate(R.layout.actionbar_logo_toggle, null)
                    // Set only while the fragment is added, since activity is null otherwise.
                    if (isAdded) {
                        titleHelper.setCustomView(customView, activity, 3)
                    }
                    val alertFrameLayout = this.activity as? BrivaNorSettingActivity
                    alertFrameLayout?.hideNavigationIcon()
                }
            }

            SettingType.Register -> {
                setActionBarTitleRes(R.string.brivanor_fillmemberdata_title)
            }

            SettingType.Edit -> {
                setActionBarTitleRes(R.string.membercard_card_setting)
            }

            else -> {}
        }

        // The header exists only when the config asks for it; its content per type follows, and
        // Edit hides it again.
        if (viewModel.settingConfig().showHeader) {
            val headerView = MemberSettingHeaderView(requireContext()).apply {
                visibility = View.VISIBLE
            }
            memberSettingFieldView.setHeaderView(headerView)
            when (viewModel.settingConfig().settingType) {
                SettingType.RegisterMustFill -> {
                    if (viewModel.settingConfig().pageInfo?.isFromShoppingCart == true) {
                        headerView.registrationFlowTitle.setText(R.string.brivanor_setting_registration_shopping_cart_header_title)
                    }
                    // RegisterMustFill always shows the flow title, using the cart text when
                    // coming from the cart, and hides the three info texts.
                    headerView.registrationFlowTitle.visibility = View.VISIBLE
                    headerView.mWrittenInfoAlone.visibility = View.GONE
                    headerView.hasLocationMemberText.visibility = View.GONE
                    headerView.locationMemberBelowText.visibility = View.GONE
                }

                SettingType.Register -> {
                    // The validation fetch runs in viewModelScope, so it is not cancelled when
                    // this view is destroyed; its result arrives through openCardValidation.
                    viewModel.viewModelScope.launch {
                        viewModel.fetchOpenCardV2Validation()
                    }
                    viewModel.openCardValidation.observe(viewLifecycleOwner) { memberOpenCardV2Validation ->
                        headerView.registrationFlowTitle.visibility =
                            if (memberOpenCardV2Validation != false) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                    // The location-member texts appear only when there is no outer member code and
                    // the LocationMember content type is enabled.
                    if (!ConfigManager.hasOuterMemberCode() && ConfigManager.isContentTypeEnabled(Feature.LocationMember)) {
                        viewModel.hasLocationMember.observe(viewLifecycleOwner) { hasLocationMember ->
                            headerView.locationMemberBelowText.visibility = if (hasLocationMember) View.VISIBLE else View.GONE
                            headerView.hasLocationMemberText.visibility = if (hasLocationMember) View.VISIBLE else View.GONE
                        }
                        // Both texts start visible, and the observer registered above overrides
                        // them once hasLocationMember delivers a value after the view lifecycle
                        // starts.
                        headerView.hasLocationMemberText.visibility = View.VISIBLE
                        headerView.locationMemberBelowText.visibility = View.VISIBLE
                        headerView.hasLocationMemberText.setOnClickListener(IndexedClickListener(this, 1))
                        // The link reads the shop's binding button name (fetched on start).
                        viewModel.messages.observe(viewLifecycleOwner, Observer(LocationMemberTextHandler(headerView)))
                    } else {
                        headerView.hasLocationMemberText.visibility = View.GONE
                        headerView.locationMemberBelowText.visibility = View.GONE
                    }
                }

                SettingType.Edit -> {
                    // The header was already attached above, so Edit hides it rather than leaving
                    // it out.
                    headerView.visibility = View.GONE
                }

                else -> {}
            }
        }

        saveButton.run {
            ThemeColorManager.getInstance()
                .applyPrimaryButtonStyle(this)
            setOnClickListener(BrivaNorClickListener.InvokeMemberSettingFn(this@BrivaNorSettingFragment))
            // Must come after setOnClickListener, which makes the view clickable; placed here, it
            // leaves the button unclickable even though it has a listener.
            isClickable = false
            // Only RegisterMustFill overrides the button text; Register and Edit keep the text
            // from the layout.
            if (viewModel.settingConfig().settingType == SettingType.RegisterMustFill) {
                if (viewModel.settingConfig().pageInfo?.isFromShoppingCart == true) {
                    setText(R.string.brivanor_setting_registration_shopping_cart_confirm_btn)
                } else {
                    setText(R.string.brivanor_setting_registration_confirm_btn)
                }
            }
        }

        val alertLayout = requireView().findViewById<FrameLayout>(R.id.opencard_framelayout)
        // The visibility of opencard_framelayout tracks showOpenCardLayout; onStart also makes it
        // visible when it first builds the form.
        viewModel.showOpenCardLayout.observe(viewLifecycleOwner) { callAppCheckMemberInfo ->
            alertLayout.visibility = if (callAppCheckMemberInfo) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        val context = view.context
        viewModel.messageEvent.observe(viewLifecycleOwner, Observer(MessageEventHandler(this, context)))

        // Show the open-flow reminder once, then clear its flag
        if (BrivaNorDataSaver.getPreferences()
                .contains("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo") &&
            BrivaNorDataSaver.getPreferences()
                .getBoolean("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo", false)
        ) {
            DialogUtils.showConfirmDialog(
                view.context,
                DialogClickListener(0),
                null,
                view.context.getString(R.string.member_setting_comfirm_open_flow_title),
                view.context.getString(R.string.member_setting_comfirm_open_flow_subtitle),
                view.context.getString(R.string.member_setting_comfirm_open_flow_btn),
                null
            )
            // The flag is written as false rather than removed, so the key stays present and later
            // checks fail on the boolean value alone.
            val preferences = BrivaNorDataSaver.getPreferences()
            with(preferences.edit()) {
                putBoolean("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo", false)
                apply()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registers this fragment for events such as BrivanorSettingShowDialogEvent; the
        // matching unregister is in onStop.
        EventBus.getDefault().register(this)
        // Null-safe: without screenshot detection, nothing registers here and nothing is cancelled
        // in onStop.
        pendingTask?.register()
        // Runs on every start, not only the first, inside viewModelScope.
        viewModel.viewModelScope.launch {
            viewModel.fetchLocationMemberHint()
        }
        when (viewModel.settingConfig().settingType) {
            // Both registration types share one screen name; Edit logs its own, and any other type
            // logs nothing.
            SettingType.RegisterMustFill, SettingType.Register -> {
                AnalyticsTracker.trackScreen(getString(AnalyticsR.string.ga_screen_name_member_zone_page))
            }

            SettingType.Edit -> {
                AnalyticsTracker.trackScreen(getString(AnalyticsR.string.ga_screen_name_edit_member_zone))
            }

            else -> {}
        }
        // The field view is set up only once
        if (!memberSettingFieldView.layoutInitialized) {
            val frameLayouts = this.requireView().findViewById<FrameLayout>(R.id.opencard_framelayout)
            memberSettingFieldController = MemberForm.UsingMemberForm(requireContext(), this, this)
            memberSettingFieldController.datePickerListener = DatePickerRequestListener(this)
            memberSettingFieldView.setListener(FieldViewListener(this, memberSettingFieldView, frameLayouts))
            // The open-card frame is shown before initialize runs, and the showOpenCardLayout
            // observer can still hide it later.
            frameLayouts.visibility = View.VISIBLE
            // The must-fill flag is true only for RegisterMustFill, and mustFillInfo is null when
            // there is no page info.
            memberSettingFieldView.initialize(memberSettingFieldController,
                2,
                disposables,
                viewModel.settingConfig().settingType == SettingType.RegisterMustFill,
                viewModel.settingConfig().pageInfo?.mustFillInfo)
        }
    }


    /**
     * When month-year birthdays are configured, only day and month go to the picker, year and
     * isBirthday are ignored, and the picked value reaches editText through
     * MonthYearPickedListener. Otherwise the full date picker receives editText as its
     * targetEditText. Both pickers use the tag datePicker on the child fragment manager.
     */
    @SuppressLint("SetTextI18n")
    fun showDatePicker(
        editText: EditText,
        day: Int,
        month: Int,
        year: Int,
        isBirthday: Boolean,

        ) {
        if (ConfigManager.isMonthYearBirthday()) {
            val dialogFragment = MonthYearPickerDialog.newInstance(day, month).apply {
                onMonthYearPickedListener = MonthYearPickedListener(editText)
            }
            dialogFragment.show(this.childFragmentManager, "datePicker")
        } else {
            val newFragment = DatePickerFragment.newInstance(day, month, year, isBirthday).apply {
                targetEditText = editText
            }
            newFragment.show(this.childFragmentManager, "datePicker")
        }
    }

    override fun onStop() {
        super.onStop()
        pendingTask?.job?.cancel()
        // Pairs with the register call in onStart, so the bus holds no reference to a stopped
        // fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus delivers this method on the main thread because of its onEventMainThread name. The
     * event's view is made unfocusable before the dialog opens, and the dialog's choice comes back
     * through SettingDialogListener.
     */
    fun onEventMainThread(event: BrivanorSettingShowDialogEvent) {
        event.view.isFocusable = false
        MemberSettingDialogHelper().showDialog(activity, event, SettingDialogListener(this), null)
    }
}
