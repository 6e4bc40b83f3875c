package com.torlanix.callenix

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import analytics.AnalyticsTracker
import app.callenix.ui.CalleNixCloseListener
import app.callenix.ui.CalleNixDismissHandler
import app.callenix.ui.CalleNixMessageHandler
import app.callenix.ui.CalleNixViewModel
import app.callenix.ui.ShowCountDownContentHandler
import app.callenix.ui.ShowCountDownEvent
import app.callenix.ui.ShowManualContentHandler
import app.callenix.ui.ShowManualEvent
import app.callenix.ui.StabilityMarker
import app.callenix.ui.TimerTextHandler
import app.callenix.ui.TimerTextSizeHandler
import app.callenix.ui.TimerType
import app.image.ImageLoader
import app.promotion.StringRes2
import app.ui.toolbox.ToolboxActionClickListener
import com.torlanix.R
import design.R as DesignR

/**
 * The pop-up ad of the main page. The ad comes in the arguments under [ARG_POPUP_AD_DATA]; a tap
 * on the image opens its link, and the ad closes by its close button or, for count-down ads, when
 * the count-down ends. [listener] runs when the dialog goes away, so the next start-up dialog can
 * show.
 */
class CalleNix : DialogFragment() {

    lateinit var binding: CalleNixBinding

    val viewModel: CalleNixViewModel by viewModels()

    var listener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, DesignR.style.CustomDialogFragment)
        @Suppress("DEPRECATION")
        val wrapper = arguments?.getParcelable<CalleNixWrapper>(ARG_POPUP_AD_DATA) ?: CalleNixWrapper()
        // A restored view model keeps its ad and the seconds left.
        if (savedInstanceState == null) {
            viewModel.calleNixWrapper = wrapper
            viewModel.remainingSeconds = wrapper.countdownSeconds
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CalleNixBinding.inflate(inflater, container)
        binding.contentView.setOnClickListener(ToolboxActionClickListener(this, 3))
        binding.closeButton.setOnClickListener(CalleNixCloseListener(this))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        viewModel.timeTextLiveData.observe(owner) { TimerTextHandler(this).invoke(it) }
        viewModel.textSizeLiveData.observe(owner) { TimerTextSizeHandler(this).invoke(it) }
        viewModel.dismissLiveData.observe(owner) { CalleNixDismissHandler(this).invoke(StabilityMarker) }
        viewModel.contentLiveData.observe(owner) { content ->
            (content as? String)?.let { CalleNixMessageHandler(this).invoke(it) }
        }
        viewModel.stateLiveData.observe(owner) { state ->
            when (state) {
                is ShowCountDownEvent -> ShowCountDownContentHandler(this).invoke(state)
                is ShowManualEvent -> ShowManualContentHandler(this).invoke(state)
            }
        }

        val wrapper = viewModel.calleNixWrapper
        viewModel.contentLiveData.value = wrapper.imageUrl
        viewModel.stateLiveData.value = when (TimerType.fromValue(wrapper.timerType)) {
            TimerType.CountDown -> ShowCountDownEvent
            TimerType.Manual -> ShowManualEvent
        }
    }

    override fun onStart() {
        super.onStart()
        // The ad spans 80% of the screen width; its height follows the image's own ratio.
        val dialogWidth = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Shows the ad image, sized to the dialog width times the ad's height/width ratio.
     */
    fun loadContent(imageUrl: String) {
        val image = binding.contentView
        val wrapper = viewModel.calleNixWrapper
        if (wrapper.width > 0 && image.width > 0) {
            image.layoutParams = image.layoutParams.apply {
                height = (image.width * viewModel.progressRatio).toInt()
            }
        }
        ImageLoader.getInstance(requireContext()).loadIntoView(image, imageUrl)
    }

    /**
     * Records that the ad's link was opened; [label] names the ad (fa_popup_ad_open_link).
     */
    fun sendOpenLinkEvent(label: String?) {
        val wrapper = viewModel.calleNixWrapper
        AnalyticsTracker.getInstance().trackSideBarItemClick(
            label,
            null,
            wrapper.title,
            context?.getString(StringRes2.fa_home),
            null,
            wrapper.link,
        )
    }

    /**
     * Records that the user closed the ad; the caller dismisses the dialog.
     */
    fun onClose() {
        val wrapper = viewModel.calleNixWrapper
        AnalyticsTracker.getInstance().trackSideBarItemClick(
            context?.getString(R.string.fa_popup_ad_close, wrapper.title),
            null,
            wrapper.title,
            context?.getString(StringRes2.fa_home),
            null,
            null,
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.invoke()
    }

    companion object {
        const val ARG_POPUP_AD_DATA = "arg_popup_ad_data"
    }
}
