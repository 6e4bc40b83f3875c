/*
 * A no-argument callback that calls onBackPressed on the fragment's mActivity each time it is
 * invoked.
 */
package app.barcode

import com.torlanix.brivanor.BrivaNorChangePasswordFragment

class BackPressedAction(private val fragment: BrivaNorChangePasswordFragment) : () -> Unit {

    override fun invoke() {
        fragment.mActivity.onBackPressed()
    }
}
