/*
 * Forwards the fragment result's "stored.value.is.success" flag to onResult, reading a missing key
 * as false.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class BooleanResultListener(
    val onResult: (Boolean) -> Unit,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        onResult(bundle.getBoolean("stored.value.is.success", false))
    }
}
