package jaldabex

import androidx.lifecycle.Observer
import com.torlanix.product.secondscreen.JaldaBexFragment

/**
 * Keeps the zoom button disabled while the product page is loading, so the description is not
 * opened before its content is ready.
 */
class LoadingObserver(private val fragment: JaldaBexFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        fragment.zoomButton.isEnabled = value != true
    }
}
