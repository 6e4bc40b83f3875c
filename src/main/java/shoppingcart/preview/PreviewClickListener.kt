/*
 * Handles a click on one preview by storing that preview's type as the current type in
 * CartPreviewPrefs. It then calls refreshIfObserved on the fragment view model's click-event
 * value, after the type has already been written.
 */
package shoppingcart.preview

import talvirel.CartPreviewPrefs
import android.content.Context
import android.view.View
import app.livedata.refreshIfObserved
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewFragment

class PreviewClickListener(
    private val fragment: ShoppingCartPreviewFragment,
    private val context: Context?,
    private val previewWrapper: ShoppingCartPreviewWrapper,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val type = previewWrapper.previewType
        // The !! throws a NullPointerException if the listener was built with a null context.
        CartPreviewPrefs.getInstance(context!!).setCurrentPreviewType(type)
        fragment.viewModel.clickEventLiveData.refreshIfObserved()
    }
}
