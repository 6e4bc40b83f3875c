/*
 * Receives the result of BarcodeDialogHelper's barcode generation for the member barcode dialog.
 * Both outcomes hide the progress bar, and a ready bitmap is also shown in the member code image.
 */
package app.brivanor.barcode

import android.graphics.Bitmap
import android.view.View
import app.barcode.BarcodeDialogHelper
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment

class BarCodeImageCallback(private val fragment: MemberBarCodeDialogFragment) : BarcodeDialogHelper.BarcodeCallback {

    override fun onHide() {
        fragment.progressBar.setVisibility(View.GONE)
    }

    override fun onBitmapReady(bitmap: Bitmap) {
        fragment.progressBar.setVisibility(View.GONE)
        fragment.memberCodeImage.setImageBitmap(bitmap)
    }
}
