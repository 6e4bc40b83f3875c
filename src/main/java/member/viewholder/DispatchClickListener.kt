/*
 * One click listener serves two kinds of views. The type code decides how target and argument are
 * cast and which callback gets the argument.
 */
package member.viewholder

import android.view.View
import app.membercard.BrivaNorMenu
import app.membercard.MemberCardContract
import app.shoppingcart.checkout.PayTypeItem
import app.shoppingcart.checkout2.CheckoutRadioView

class DispatchClickListener(
    private val type: Int,
    private val target: Any,
    private val argument: Any?
) : View.OnClickListener {

    companion object {
        const val MEMBER_ZONE = 0
    }

    override fun onClick(view: View?) {
        // Any type other than MEMBER_ZONE is treated as a checkout radio view. A target or
        // argument of the wrong class, or a null argument, throws on click.
        when (type) {
            MEMBER_ZONE -> {
                (target as BrivaNorViewHolder).clickListener?.invoke(argument as BrivaNorMenu)
            }
            else -> {
                (target as CheckoutRadioView).checkListener?.onSelect(argument as PayTypeItem)
            }
        }

    }
}
