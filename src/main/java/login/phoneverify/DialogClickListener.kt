/*
 * Routes a click by type: type 0 dismisses the AlertDialog held in an ObjectRef, and any other
 * type forwards the click to a ProductCardListView.
 */
package login.phoneverify

import android.app.AlertDialog
import android.view.View
import com.torlanix.productcard.view.ProductCardListView
import kotlin.jvm.internal.Ref.ObjectRef

class DialogClickListener(private val context: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // A context that is not an ObjectRef throws here, and a null element skips the
                // dismiss.
                val dialog = (context as ObjectRef<AlertDialog?>).element
                dialog?.dismiss()
            }
            else -> (context as ProductCardListView).performClick()
        }
    }
}
