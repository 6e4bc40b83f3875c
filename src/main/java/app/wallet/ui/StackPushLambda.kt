package app.wallet.ui

import android.os.Bundle
import com.facebook.e_2
import com.garravio.sdk.wallet.OpenInstalmentFragment
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.PayOfflineViewModel

class StackPushLambda(private val fragment: PayOfflineFragment) : Function1<String?, Unit> {
    override fun invoke(stackId: String?) {
        // A null stack id does nothing: no fragment is pushed and the selections are kept.
        stackId?.let { id ->
            val activity = fragment.requireActivity()
            val bundle: Bundle = e_2.a("param1", id)
            // Selections are cleared only after the instalment screen is pushed, so clearing
            // follows the navigation.
            showFragmentWithDefaults(activity, OpenInstalmentFragment(), bundle, NavMode.AddStack)
            (fragment.paymentViewModel.getValue() as PayOfflineViewModel).clearSelections()
        }
    }
}
