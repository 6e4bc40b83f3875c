/*
 * Shows the member-code and e-invoice carrier barcode dialogs. Each show method calls initHelpers
 * and builds its dialog fragment. It then passes a callback to generateBarcode, which starts a
 * BarcodeGenerateTask with the value and format. The callbacks attach a given bitmap and show the
 * fragment, or dismiss it on onHide. showBarCodeDialog picks the member or carrier flow and may
 * divert to phone verification. The two dialogs link to each other through their positive buttons.
 * Brightness is set to 1f on confirm and -1f on dismiss.
 */
package app.barcode

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogActionCallback
import app.dialog.DialogCallback
import app.image.ConnectionChecker
import app.location.BrightnessController
import app.memberprofile.BrivaNorPreferences
import app.route.login.AppRoutes
import app.routing.verifyPhoneOnlyActivityRoute
import app.startup3.AppContextHolder
import app.promotion.StringRes2
import app.util.DimensionUtils
import com.google.zxing.BarcodeFormat
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.VerifyPhoneOnlyActivityArgs
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.barcode.einvoicecarrier.EInvoiceCarrierDialogFragment
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import com.torlanix.utils.AppUtils
import java.util.Locale

class BarcodeDialogHelper {

    /**
     * Holds the callback of the latest generateBarcode call and is replaced on each call.
     */
    var callback: BarcodeCallback? = null
    /**
     * Set by initHelpers, as is barcodeDataProvider. Each method here calls initHelpers before
     * touching them, since reading an unset lateinit throws.
     */
    lateinit var progressController: BrightnessController
    lateinit var barcodeDataProvider: BrivaNorPreferences
    var showCardManager: Boolean = true
    /**
     * When non-empty, this replaces the stored card barcode as the text given to the member dialog
     * for non-QR types; the rendered image still uses the stored card barcode.
     */
    var memberCode: String = ""
    /**
     * Together with ConfigManager.isPhoneVerificationRequired, sends the user to phone
     * verification instead of showing a barcode.
     */
    var eInvoiceEnabled = true

    companion object {

        /**
         * Half the screen width in dp, the unit generateBarcode takes. If getScreenWidth returns
         * 1080 pixels at density 2, the value is 270.
         */
        fun getHalfScreenDp(activity: FragmentActivity): Int {
            return (AppUtils.getScreenWidth(activity) / 2 / activity.resources.displayMetrics.density).toInt()
        }

        /**
         * Opens the phone-only verification screen with VerifyPhoneOnlyActivityArgs(false).
         */
        fun showPhoneVerification(context: Context) {
            AppRoutes.verifyPhoneOnlyActivityRoute(
                VerifyPhoneOnlyActivityArgs(false)
            ).navigate(context, null)
        }
    }

    fun generateBarcode(
        callback: BarcodeCallback,
        widthDp: Int,
        heightDp: Int,
        barcodeValue: String,
        barcodeFormat: String,
        margin: Int
    ) {
        // Sizes arrive in dp and are converted to pixels for the task, using the context held by
        // AppContextHolder.
        val widthPixel = DimensionUtils.toPixels(AppContextHolder.context, widthDp)
        val heightPixel = DimensionUtils.toPixels(AppContextHolder.context, heightDp)
        // Stored before the early return, so the helper's callback always matches the latest
        // request, even one that only hides.
        this.callback = callback

        /*if empty barcode, then hide dialog*/
        if (TextUtils.isEmpty(barcodeValue) || TextUtils.isEmpty(barcodeFormat)) {
            // Nothing to draw, so the callback hides its dialog and no task starts.
            callback.onHide()
            return
        }

        // The format string is matched against ZXing's BarcodeFormat names after uppercasing, so
        // "qr_code" becomes QR_CODE; a string that names no constant makes valueOf throw
        // IllegalArgumentException.
        val barcodeType = BarcodeFormat.valueOf(barcodeFormat.uppercase(Locale.getDefault()))
        val barcodeGenerateTask = BarcodeGenerateTask()
        barcodeGenerateTask.width = widthPixel
        barcodeGenerateTask.height = heightPixel
        barcodeGenerateTask.format = barcodeType
        // The task reports to an adapter around this helper rather than to the callback itself,
        // which is why the callback field is set before execute.
        barcodeGenerateTask.callback = ConsumeCallbackAdapter(this)
        barcodeGenerateTask.execute(barcodeValue)
    }

    /**
     * Creates each helper only once. The activity from the first call stays bound to them even
     * when later calls pass a different activity.
     */
    fun initHelpers(activity: Activity) {
        if (!::progressController.isInitialized) progressController = BrightnessController(activity)
        if (!::barcodeDataProvider.isInitialized) barcodeDataProvider = BrivaNorPreferences(activity)
    }

    /**
     * Renders the stored carrier as a CODE_128 barcode half the screen wide and 80 dp high, for
     * example 270 by 80 dp on a 1080-pixel-wide screen at density 2.
     */
    fun showEInvoiceCarrierDialog(activity: FragmentActivity) {
        initHelpers(activity)
        val widthDp = getHalfScreenDp(activity)
        val barcodeValue = barcodeDataProvider.getEinvoiceCarrier()
        // The positive button appears only when an outer member code is configured, and it
        // switches to the member barcode dialog through actionCallback below.
        val eInvoiceDialog =
            EInvoiceCarrierDialogFragment.newInstance(
                positiveBtnText = activity.getString(
                    StringRes2.show_member_code_barcode_title
                ),
                errorCorrectionCode = barcodeValue,
                showPositiveButton = ConfigManager.hasOuterMemberCode()
            )
        // Confirm sets brightness to 1f, and dismiss passes -1f to the controller.
        eInvoiceDialog.dismissListener = object : DialogCallback {
            override fun onConfirm() {
                progressController.setScreenBrightness(1f)
            }

            override fun onDismiss() {
                progressController.setScreenBrightness(-1f)
            }
        }
        eInvoiceDialog.actionCallback = object : DialogActionCallback {
            override fun onConfirm() {
                showMemberBarCodeDialog(activity)
            }

            override fun onCancel() {
                // Do Nothing
            }
        }
        generateBarcode(
            EInvoiceBarCodeCallback(
                eInvoiceDialog,
                activity
            ),
            widthDp,
            80,
            barcodeDataProvider.getEinvoiceCarrier(),
            BarcodeFormat.CODE_128.toString(),
            1
        )
    }

    /**
     * A carrier that has not been set opens the update dialog with no submit listener; otherwise
     * the carrier barcode dialog is shown.
     */
    fun showCarrierDialog(activity: FragmentActivity) {
        initHelpers(activity)
        if (barcodeDataProvider.getEinvoiceCarrier().isEmpty()) {
            showUpdateEInvoiceCarrierDialog(activity, null)
        } else {
            showEInvoiceCarrierDialog(activity)
        }
    }

    /**
     * Phone verification is checked before initHelpers, so when it applies no helper is created
     * and no dialog is built.
     */
    fun showMemberBarCodeDialog(activity: FragmentActivity) {
        if (eInvoiceEnabled && ConfigManager.isPhoneVerificationRequired) {
            showPhoneVerification(activity)
            return
        }
        initHelpers(activity)
        val errorCorrectionCode = barcodeDataProvider.getEinvoiceCarrier()
        // The positive button offers to set the carrier when none is stored, or to show it
        // otherwise.
        val positiveBtnTxt = if (errorCorrectionCode.isEmpty()) {
            activity.getString(StringRes2.set_e_invoice_carrier_btn)
        } else {
            activity.getString(StringRes2.show_e_invoice_carrier_btn)
        }
        // For QR codes the dialog text is the outer member code; for other types it is memberCode
        // if set, else the stored card barcode.
        val barCodeValue =
            if (barcodeDataProvider.getBarcodeType().equals(
                    BarcodeFormat.QR_CODE.toString(),
                    true
                )
            ) {
                // QR Code message content
                ConfigManager.getOuterMemberCode()
            } else {
                if (memberCode.isEmpty()) {
                    barcodeDataProvider.getCardBarcode()
                } else {
                    memberCode
                }
            }
        val memberBarCodeDialog = MemberBarCodeDialogFragment.newInstance(
            positiveBtnText = positiveBtnTxt,
            memberCode = barCodeValue,
            shouldShowCardManager = showCardManager
        )
        memberBarCodeDialog.dismissListener = object : DialogCallback {
            override fun onConfirm() {
                progressController.setScreenBrightness(1f)
            }

            override fun onDismiss() {
                progressController.setScreenBrightness(-1f)
            }
        }
        memberBarCodeDialog.lifecycleCallback = object : DialogActionCallback {
            override fun onConfirm() {
                // Uses the carrier read when this dialog was built, so a carrier saved while the
                // dialog is open still leads to the update dialog.
                if (errorCorrectionCode.isEmpty()) {
                    showUpdateEInvoiceCarrierDialog(activity, null)
                } else {
                    showEInvoiceCarrierDialog(activity)
                }
            }

            // Cancelling also resets brightness with -1f.
            override fun onCancel() {
                progressController.setScreenBrightness(-1f)
            }
        }

        val callback = MemberBarCodeCallback(memberBarCodeDialog, activity)
        // QR codes render as a square half the screen wide. Other types render half-width by 80
        // dp, with the stored type string as the format. Both render the stored card barcode.
        when {
            barcodeDataProvider.getBarcodeType().equals(
                BarcodeFormat.QR_CODE.toString(),
                true
            ) -> {
                val qrSize = getHalfScreenDp(activity)
                generateBarcode(
                    callback,
                    qrSize,
                    qrSize,
                    barcodeDataProvider.getCardBarcode(),
                    BarcodeFormat.QR_CODE.toString(),
                    1
                )
            }

            else -> {
                generateBarcode(
                    callback,
                    getHalfScreenDp(activity),
                    80,
                    barcodeDataProvider.getCardBarcode(),
                    barcodeDataProvider.getBarcodeType(),
                    1
                )
            }
        }
    }

    /**
     * With an outer member code configured, showMemberBarCodeDialog does its own verification
     * check; otherwise the check happens here before the carrier flow.
     */
    fun showBarCodeDialog(activity: FragmentActivity) {
        if (ConfigManager.hasOuterMemberCode()) {
            showMemberBarCodeDialog(activity)
        } else {
            if (eInvoiceEnabled && ConfigManager.isPhoneVerificationRequired) {
                showPhoneVerification(activity)
                return
            }
            showCarrierDialog(activity)
        }
    }

    fun showUpdateEInvoiceCarrierDialog(activity: FragmentActivity, confirmListener: UpdateEInvoiceCarrierDialog.CarrierSubmitListener?) {
        // When offline, a non-cancelable message with one OK button appears, and neither helper
        // setup nor the update dialog happens.
        if (!ConnectionChecker.isConnected(activity)) {
            val builder = AlertDialogFragment.Builder(activity)
            builder.cancelable = false
            builder.message = activity.getString(StringRes2.offline_network_disable_msg)
            val positiveText = activity.getString(StringRes2.ok)
            val positiveListener = GlobalPayReadyClickListener(0)
            builder.positiveText = positiveText
            builder.positiveListener = positiveListener
            builder.show()

            return
        }
        initHelpers(activity)
        val carrierDialog = UpdateEInvoiceCarrierDialog()
        carrierDialog.confirmListener = confirmListener
        // The dismiss listener receives this helper, the dialog and the activity, and the dialog
        // is added under the tag "setEInvoiceCarrierDialog".
        carrierDialog.dismissListener = EInvoiceCarrierUpdateListener(this, carrierDialog, activity)
        carrierDialog.show(activity.supportFragmentManager, "setEInvoiceCarrierDialog")
    }

    /**
     * Implemented once per dialog: generateBarcode calls onHide when the value or format is empty,
     * and onBitmapReady carries the rendered image.
     */
    interface BarcodeCallback {

        fun onHide()

        fun onBitmapReady(bitmap: Bitmap)
    }

    class MemberBarCodeCallback(
        private val memberDialogFragment: MemberBarCodeDialogFragment,
        private val fragmentActivity: FragmentActivity
    ) : BarcodeCallback {

        override fun onHide() {
            // Dismisses only when visible, so hiding a dialog that has not been shown yet does
            // nothing.
            if (memberDialogFragment.isVisible) {
                memberDialogFragment.dismiss()
            }
        }

        override fun onBitmapReady(bitmap: Bitmap) {
            // The bitmap is set before show, so the fragment already has it when it is added.
            memberDialogFragment.memberCodeBitmap = bitmap
            memberDialogFragment.show(
                fragmentActivity.supportFragmentManager,
                "memberBarCodeDialog"
            )
        }
    }

    /**
     * Behaves like MemberBarCodeCallback, but for the carrier dialog, which it shows under its own
     * tag.
     */
    class EInvoiceBarCodeCallback(
        private val eInvoiceCarrierDialogFragment: EInvoiceCarrierDialogFragment,
        private val fragmentActivity: FragmentActivity
    ) :
        BarcodeCallback {

        override fun onHide() {
            if (eInvoiceCarrierDialogFragment.isVisible) {
                eInvoiceCarrierDialogFragment.dismiss()
            }
        }

        override fun onBitmapReady(bitmap: Bitmap) {
            eInvoiceCarrierDialogFragment.carrierBitmap = bitmap
            eInvoiceCarrierDialogFragment.show(
                fragmentActivity.supportFragmentManager,
                "eInvoiceCarrierBarCodeDialog"
            )
        }
    }
}
