/*
 * Shows a reward-point gift's exchange screen: the gift name and image from the fragment
 * arguments, a member code and phone field on a shared rounded grey background, and, when the
 * arguments carry a barcode, a barcode image. onActivityCreated reads the arguments, starts a
 * BarcodeGenerateTask and wires the exchange button. A GenBarCodeEvent that arrives through
 * EventBus while the fragment is started fills in the barcode area. memberInfoCoroutine is
 * launched once the view exists and again after any activity result.
 */
package com.torlanix.reward.fennoza

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import analyticsres.AnalyticsStrings
import app.startup3.AppContextHolder
import app.startup3.AppStrings
import app.barcode.BarcodeGenerateTask
import app.category2.ClickHandler
import com.google.zxing.BarcodeFormat
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.event.GenBarCodeEvent
import com.torlanix.utils.AppUtils
import app.util.DimensionUtils
import drawable.RoundedBackgroundDrawable
import de.greenrobot.event.EventBus
import app.image.ImageLoader
import kotlinx.coroutines.launch
import layoutbinding.RewardpointLocationWizardPairBinding
import app.fennoza.memberInfoCoroutine
import app.theme.TintUtils
import app.salepage3.ThemeColors

class FennoZaRewardPointFragment : ActionBarFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every later access uses !!, so those calls
     * need the view to exist.
     */
    internal var binding: RewardpointLocationWizardPairBinding? = null
    private var activityName: String? = null
    private var imageUrl: String? = null
    private var barcode: String? = null
    private var barcodeType: String? = null
    private var giftId: Int = 0
    internal var activityId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return RewardpointLocationWizardPairBinding.inflate(inflater, container, false).also {
            this.binding = it
            TintUtils.tintViewBackground(ThemeColors.getPriceFontColor(), it.rewardExchangeForCheck, ThemeColors.getPriceFontColor())
            // Member code and phone share one rounded background
            val background = RoundedBackgroundDrawable().apply {
                color = backgroundColor
                topRadius = 15f
                bottomRadius = 10f
                radius = 5f
            }
            it.rewardMemberCode.background = background
            it.rewardMemberCellPhone.background = background
        }.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setActionBarTitleRes(AppStrings.reward_exchange_title_text)

        // Bundle getters give null for a missing string key and 0 for a missing int key, so an
        // absent gift id is reported as "0" in onResume.
        arguments?.let {
            giftId = it.getInt("reward.location.activity.gift.id")
            activityName = it.getString("reward.location.activity.name")
            imageUrl = it.getString("reward.location.activity.imgurl")
            barcode = it.getString("reward.location.barcode")
            barcodeType = it.getString("reward.location.barcode.type")
            activityId = it.getInt("reward.location.activity.id")
        }

        binding!!.rewardLocationNotice.text = getString(AppStrings.reward_bluetooth_notice_text)

        // A barcode is generated only when both the value and its type were passed; otherwise the
        // barcode area is left as the layout defines it.
        if (barcode != null && barcodeType != null) {
            // The type name is upper-cased to match the ZXing enum constant, so "qr_code" becomes
            // QR_CODE; a name with no matching constant makes valueOf throw
            // IllegalArgumentException.
            val barcodeFormat =
                BarcodeFormat.valueOf(barcodeType!!.uppercase())
            // The bitmap spans the full screen width and is 200dp tall, converted to pixels.
            val width = AppUtils.getScreenWidth(requireContext())
            val height = DimensionUtils.dpToPx(AppContextHolder.appContext, 200f)
            val task = BarcodeGenerateTask()
            task.width = width
            task.height = height
            task.format = barcodeFormat
            task.execute(barcode)
        }

        binding!!.rewardLocationGiftName.text = activityName
        ImageLoader.getInstance(activity)
            .loadIntoView(binding!!.rewardFennoZaImg,
                "https:$imageUrl")
        binding!!.rewardExchangeForCheck.setOnClickListener(ClickHandler(this, 2))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every request and result code, since neither is checked.
        lifecycleScope.launch { memberInfoCoroutine(true) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch { memberInfoCoroutine(true) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * EventBus 2 delivers this method on the main thread because of its onEventMainThread name; an
     * event without a bitmap changes nothing.
     */
    fun onEventMainThread(event: GenBarCodeEvent) {
        event.bitmap?.let {
            binding!!.rewardeBarcodetxt.text = event.input
            binding!!.rewardBarcodeLayout.visibility = View.VISIBLE
            // The background is cleared before the new BitmapDrawable is set, so each event
            // replaces the image shown before.
            binding!!.rewardBarcodeimg.background = null
            binding!!.rewardBarcodeimg.background = BitmapDrawable(event.bitmap)
        }
    }

    override fun onResume() {
        super.onResume()
        val tracker =
            AnalyticsTracker.getInstance()
        // Sent on every resume, with the activity name and the gift id as text.
        tracker.trackView(getString(AnalyticsStrings.fa_location_point_gift_barcode), activityName, giftId.toString())
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only from onStart to onStop, so events posted while the fragment is
        // stopped are not handled here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    companion object {
        /**
         * Parsed once for the class and used for the shared member-field background.
         */
        private val backgroundColor = Color.parseColor("#D8D8D8")
    }
}
