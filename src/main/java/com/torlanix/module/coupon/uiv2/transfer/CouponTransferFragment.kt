/*
 * Shows a full-height, non-draggable bottom sheet where a coupon ticket is handed on to a phone
 * number. newInstance packs the ticket as Gson JSON plus two timestamps into the arguments, and
 * onCreate unpacks them into CouponTransferViewModel. In onViewCreated, binder observers let the
 * view model's LiveData drive the ticket, the country list, the transfer events and the progress
 * bar. onViewCreated also themes the toolbar and submit button and starts the country-code fetch
 * behind the loading flag. Because onCreate runs before onViewCreated, the ticket value is already
 * set when its observer attaches.
 */
package com.torlanix.module.coupon.uiv2.transfer

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import coupon.transfer.fetchPhoneCountryCode
import kotlinx.coroutines.launch
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.resource.ids.StyleIds
import com.google.gson.Gson
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.module.coupon.uiv2.transfer.view.PhoneInputView
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.coupon4.CouponStrings
import coupon.display.ButtonStyle
import coupon.display.CouponTicketButton
import coupon.display.CouponTicketViewInfo
import coupon.transfer.CountryListBinder
import coupon.transfer.CouponTicketBinder
import coupon.transfer.CouponTransferViewModel
import coupon.transfer.CouponTransferViewModelFactory
import coupon.transfer.TransferStateObserver
import coupon.transfer.VisibilityBinder
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.image.BulletColorfulText
import app.image.BulletTextBuilder
import app.image.ToastHelper

class CouponTransferFragment : NyBottomSheetDialogFragment() {
    /**
     * Resolved on first use through requireView, so it must only be read while the view exists.
     * NONE skips locking, and in this file only the click handler reads it.
     */
    val phoneInputView: PhoneInputView by lazy(LazyThreadSafetyMode.NONE) {
        requireView().findViewById<PhoneInputView>(CouponIds.coupon_transfer_phone_input)
    }

    /**
     * The viewModels delegate scopes this to the fragment. The factory needs requireContext, so
     * the first read must come after the fragment is attached, as it does in onCreate.
     */
    val viewModel: CouponTransferViewModel by viewModels { CouponTransferViewModelFactory(requireContext()) }

    companion object {
        @JvmStatic
        fun newInstance(couponTicketInfo: CouponTicketViewInfo, requestTimestamp: Long, previousRequestTimestamp: Long): CouponTransferFragment {
            return CouponTransferFragment().apply {
                arguments = Bundle().apply {
                    // The text info's action is cleared before the ticket is serialized
                    val info = couponTicketInfo.copy(
                        textInfo = couponTicketInfo.textInfo.copy(action = null),
                    )
                    // The copy, not the caller's object, is serialized, so the caller's ticket
                    // keeps its action.
                    val gsonInfo = Gson().toJson(info)

                    putString("CouponTransferFragment.arg.ticketInfo", gsonInfo)
                    // The key named couponId carries requestTimestamp and couponSlaveId carries
                    // previousRequestTimestamp. onCreate reads them back by the same keys.
                    putLong("CouponTransferFragment.arg.couponId", requestTimestamp)
                    putLong("CouponTransferFragment.arg.couponSlaveId", previousRequestTimestamp)
                }
            }
        }
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        // 禁止BottomSheet拖曳
        bottomSheet?.setDraggable(false)

        val contentView = inflater.inflate(CouponLayoutResources.fragment_coupon_transfer, container, false)
        // Fixes the content height to the screen height in pixels rather than wrapping the
        // content, for example 2400 on a display 2400 pixels tall.
        contentView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            inflater.context.resources.displayMetrics.heightPixels,
        )
        return contentView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the ticket JSON the method stops here, and the view model keeps its defaults.
        val json = arguments?.getString("CouponTransferFragment.arg.ticketInfo") ?: return
        val ticketInfo = Gson().fromJson<CouponTicketViewInfo>(json, CouponTicketViewInfo::class.java)
        // Bundle.getLong yields 0 when the key is absent. The result is a nullable Long only
        // because arguments is read through ?.
        val requestTimestamp = arguments?.getLong("CouponTransferFragment.arg.couponId")
        val previousRequestTimestamp = arguments?.getLong("CouponTransferFragment.arg.couponSlaveId")
        viewModel.apply {
            this.requestTimestamp = requestTimestamp
            this.previousRequestTimestamp = previousRequestTimestamp
            // The ticket shown here gets an empty, Gone-styled button in place of its own.
            mutableTicket.value = ticketInfo.copy(
                buttonInfo = CouponTicketButton(text = "", buttonStyle = ButtonStyle.Gone),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hides any toast on this view when the sheet is hidden.
        onHiddenListener = {
            ToastHelper.hide(requireContext(), requireView())
        }

        val ticket = requireView().findViewById<CouponTicketView>(CouponIds.coupon_transfer_ticket_view)
        // Observing with viewLifecycleOwner detaches the binder when the view is destroyed. The
        // value set in onCreate is delivered as soon as the binder attaches.
        viewModel.ticket.observe(viewLifecycleOwner, Observer(CouponTicketBinder(ticket)))

        val toolbar = requireView().findViewById<Toolbar>(CouponIds.coupon_transfer_toolbar)
        with(toolbar) {
            background = ColorDrawable(
                ThemeColorManager.getInstance().mainThemeColor,
            )
            setTitleTextAppearance(context, StyleIds.MyTitleText)
            // The title color comes from the navigation font color, with default_sub_theme_color
            // passed alongside it.
            val titleTextColor = ThemeColorManager.getInstance().getSubThemeColorRes(
                ThemeColors.getNaviFontColor(),
                ColorRes2.default_sub_theme_color,
            )
            setTitleTextColor(titleTextColor)
            title = getString(CouponStrings.coupon_transfer_page_title)
            navigationIcon = createStateIconDrawable(
                context = context,
                iconUnchecked = StringRes2.ico_close,
                textColor = ThemeColorManager.getInstance().getSubThemeColorRes(
                    ThemeColors.getNaviIconBgColor(),
                    ColorRes2.default_sub_theme_color,
                ),
            )
            // The close icon dismisses the whole sheet.
            setNavigationOnClickListener {
                dismiss()
            }
        }

        val description = requireView().findViewById<TextView>(CouponIds.coupon_transfer_description)
        // Joins a title line and two hint lines, the hints flagged true, into one styled text
        // using the black_20 color and the screen's display metrics.
        description.text = BulletTextBuilder.buildColorfulText(
            listOf(
                BulletColorfulText(getString(CouponStrings.coupon_transfer_page_hint_title)),
                BulletColorfulText(getString(CouponStrings.coupon_transfer_page_hint1), true),
                BulletColorfulText(getString(CouponStrings.coupon_transfer_page_hint2), true)
            ),
            requireContext().getColor(ColorRes2.cms_color_black_20),
            requireContext().resources.displayMetrics,
        )

        // Both of these binders receive the fragment itself rather than a single view.
        viewModel.countries.observe(viewLifecycleOwner, Observer(CountryListBinder(this)))
        viewModel.event.observe(viewLifecycleOwner, Observer(TransferStateObserver(this)))
        viewModel.loading.observe(
            viewLifecycleOwner,
            Observer(VisibilityBinder(requireView().findViewById(CouponIds.coupon_transfer_progress_bar))),
        )

        view.findViewById<TextView>(CouponIds.coupon_transfer_submit_button).apply {
            // The submit button takes its background and text color from the theme's primary
            // button.
            background = ThemeColorManager.getInstance().createPrimaryButtonDrawable(view.context)
            setTextColor(ThemeColorManager.getInstance().primaryButtonTextColor)
            setOnClickListener {
                onSubmitButtonClick()
            }
        }

        // Loading is set on the main thread before the launch, so the progress bar shows at once.
        // It is cleared only after fetchPhoneCountryCode returns, and the coroutine is cancelled
        // along with the view's lifecycle.
        viewModel._loading.value = true
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fetchPhoneCountryCode(throwError = true)
            viewModel._loading.value = false
        }
    }

    /**
     * Reading phoneInputView here resolves the lazy view on the first click.
     */
    private fun onSubmitButtonClick() {
        // Same check as the keyboard's done action: the number with the selected country.
        viewModel.submitPhoneNumber(phoneInputView.currentInput)
    }
}
