/*
 * Barcode callback that puts the ready bitmap into the popup's QR image, first raising screen
 * brightness to full; hiding does nothing.
 */
package app.referral

import android.app.Activity
import android.graphics.Bitmap
import app.barcode.BarcodeDialogHelper
import app.location.BrightnessController
import com.torlanix.referee.EmployeeReferralCodePopup

internal class ReferralQrCallback(val popup: EmployeeReferralCodePopup) : BarcodeDialogHelper.BarcodeCallback {

    override fun onHide() {}

    override fun onBitmapReady(bitmap: Bitmap) {
        if (bitmap != null) {
            val MAX_BRIGHT = EmployeeReferralCodePopup.DEFAULT_VALUE
            val context = popup.context
            // Brightness is changed only when the popup's context is an Activity; the image is set
            // either way.
            if (null != context && context is Activity) {
                BrightnessController(context).setScreenBrightness(1.0f)
            }
            popup.binding.qrCodeImage.setImageBitmap(bitmap)
        }
    }
}
