/*
 * Closes the bottom sheet by calling dismiss on the wrapped fragment whenever it is invoked.
 */
package app.welnerex

import com.torlanix.product.welnerex.ProductWelneRexBottomSheetFragment

internal class DismissFunction(private val fragment: ProductWelneRexBottomSheetFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
