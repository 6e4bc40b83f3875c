/*
 * Runs one of two actions when a dialog button is pressed. The kind set at construction picks the
 * action, and the dialog and the pressed button are ignored.
 */
package quanelor

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import kotlinx.coroutines.launch

/**
 * Shared dialog click listener. Kind 0 expects a VerifyCodeFragment and starts the voice
 * verification code request; any other kind expects a ShoppingCartCheckoutAndDeliveryFragment.
 */
class ActionClickListener(private val fragment: ActionBarFragment, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if a kind-0 listener was built with another
                // fragment type. The cast in the else branch works the same way.
                val verifyCodeFragment = fragment as VerifyCodeFragment
                val viewModel = verifyCodeFragment.verifyCodeViewModel
                // Launching in viewModelScope ties the voice request to the view model, so it is
                // cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    SendVerifyCodeByVoiceCoroutine(false, viewModel).run()
                }
            }
            else -> {
                val shoppingCartFragment = fragment as ShoppingCartCheckoutAndDeliveryFragment
                shoppingCartFragment.showPaymentSelection()
            }
        }
    }
}
