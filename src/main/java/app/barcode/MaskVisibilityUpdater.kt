/*
 * An observer callback that shows the fragment's progressMask for true and sets it to GONE for
 * false.
 */
package app.barcode

import android.view.View
import com.torlanix.brivanor.BrivaNorChangePasswordFragment

class MaskVisibilityUpdater(private val fragment: BrivaNorChangePasswordFragment) :
    (Boolean?) -> Unit {

    override fun invoke(value: Boolean?) {
        // A null value throws NullPointerException here.
        if (value!!) {
            fragment.progressMask.visibility = View.VISIBLE
        } else {
            fragment.progressMask.visibility = View.GONE
        }
    }
}
