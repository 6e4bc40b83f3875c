package app.shoppingcart.checkout2

import android.view.View

/**
 * The declaration link of a pay-later pay type: reports the declaration text through onWarning,
 * which opens the declaration page; ignored when the owner has no listener set.
 */
class PayLaterDeclarationClickListener(
    private val owner: CheckoutRadioView,
    private val declaration: String,
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.checkListener?.onWarning(declaration)
    }
}
