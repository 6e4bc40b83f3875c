/*
 * On any dialog button press, launches owner.vm.onAddToShoppingCart(true, null) in the view
 * model's coroutine scope, ignoring which button.
 */
package app.productcard3

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DialogConfirmListener(private val owner: AddToCartView) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.vm.viewModelScope.launch {
            owner.vm.onAddToShoppingCart(true, null)
        }
    }
}
