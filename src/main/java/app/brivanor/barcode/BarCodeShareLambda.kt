/*
 * When a Defaults signal arrives, asks BarcodeDialogHelper to draw the card barcode and barcode
 * type stored in BrivaNorPreferences. The result goes to a BarCodeImageCallback for the same
 * fragment.
 */
package app.brivanor.barcode

import androidx.fragment.app.FragmentActivity
import app.barcode.BarcodeDialogHelper
import app.memberprofile.BrivaNorPreferences
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment

class BarCodeShareLambda(private val fragment: MemberBarCodeDialogFragment) : Function1<Defaults, Unit> {

    override fun invoke(defaults: Defaults): Unit {
        val context = fragment.getContext()
        // A fragment that is not attached has a null context, so nothing is generated; a context
        // that is not a FragmentActivity is skipped too.
        if (context != null && context is FragmentActivity) {
            val brivaNorPreferences = BrivaNorPreferences(context)
            val barcodeDialogHelper = BarcodeDialogHelper()
            // The same value is passed as width and height, so the image is square at half the
            // screen width.
            val screenHalfWidth = BarcodeDialogHelper.getHalfScreenDp(context)
            barcodeDialogHelper.generateBarcode(
                BarCodeImageCallback(fragment),
                screenHalfWidth,
                screenHalfWidth,
                brivaNorPreferences.getCardBarcode(),
                brivaNorPreferences.getBarcodeType(),
                99
            )
        }
    }
}
