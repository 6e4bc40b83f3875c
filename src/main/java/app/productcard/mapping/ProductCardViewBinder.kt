package app.productcard.mapping

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A product card that follows the product card data of one list position: bind starts observing
 * it for the lifecycle owner, release removes the observers added by bind.
 */
interface ProductCardViewBinder {

    fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, position: Int)

    fun release()
}
