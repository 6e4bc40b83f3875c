/*
 * Declares how a view holder is attached to and detached from its content, and how it receives
 * optional lifecycle and view-model owners.
 */
package app.product.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

interface LifecycleBinding {
    fun detach()
    fun attach()
    fun setViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?)
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?)
}
