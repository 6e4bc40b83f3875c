/*
 * For a non-null id, opens OpenInstalmentFragment as an added stack entry with the id under
 * "param1", then clears payment selections. A null id does nothing. requireActivity throws if the
 * fragment is detached.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.OpenInstalmentFragment
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.PayOfflineViewModel

class StackPushLambda(private val fragment: PayOfflineFragment) : Function1<String?, Unit> {
    override fun invoke(stackId: String?) {
        stackId?.let { id ->
            val activity = fragment.requireActivity()
            val bundle: Bundle = bundleOf("param1" to id)
            activity.showFragmentWithDefaults(OpenInstalmentFragment(), bundle, NavMode.AddStack)
            fragment.paymentViewModel.value.clearSelections()
        }
    }
}
