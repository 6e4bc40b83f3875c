/*
 * Routes a dialog button click, by its type code, to one of two actions, casting the untyped
 * target and payload to what that action needs.
 */
package app.image

import android.content.DialogInterface
import android.content.Intent
import android.os.Parcelable
import app.shoppingcart.checkout.CheckoutPresenter
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

class DialogClickListener(private val target: Any, private val payload: Any, private val type: Int) :
	DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		// Type 0 starts the downloader's Intent, and every other value shows checkout info; a
		// mismatched target or payload throws ClassCastException.
		when (type) {
			0 -> {
				val downloader = target as ApkDownloader
				val install = payload as Intent
				downloader.activity.startActivity(install)
			}
			else -> {
				val presenter = target as CheckoutPresenter
				val shoppingCartV4 = payload as ShoppingCartV4
				presenter.showCheckoutInfo(shoppingCartV4)
			}
		}
	}
}
