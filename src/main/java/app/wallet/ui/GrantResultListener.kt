/*
 * Forwards a fragment result bundle to the wrapped function only for the get.grant.request key;
 * results under other keys are dropped.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

internal class GrantResultListener(
    private val listener: (Bundle) -> Unit
) : FragmentResultListener {
    private val requestKey: String = "get.grant.request"
    override fun onFragmentResult(key: String, bundle: Bundle) {
        if (key == requestKey) {
            listener(bundle)
        }
    }
}
