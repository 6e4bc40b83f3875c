package app.pelsato.storedetail

import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import app.binding2.LinearRootBinding
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment

class StoreDetailInflateListener(
    private val fragment: O2OStoreDetailFragment,
) : ViewStub.OnInflateListener {
    override fun onInflate(
        stub: ViewStub?,
        view: View?
    ) {
        // A null view fails right away with "rootView", before any binding is attempted.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // Binding is assigned when the stub inflates, so fragment.galleryBinding is only available
        // after inflation. The stub's layout root must be a LinearLayout.
        fragment.galleryBinding = LinearRootBinding(view as LinearLayout)
    }
}
