/*
 * When run, expands the fragment's bottom sheet: it calls the expanded listener, makes the view
 * visible, then sets the behaviour state to expanded. A null sheet means nothing happens.
 */
package app.text

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment

class ShowSheetRunnable(private val fragment: NyBottomSheetDialogFragment) : Runnable {

    override fun run() {
        val view = fragment.bottomSheet
        if (view == null) return
        view.onExpandedListener?.invoke()
        view.visibility = View.VISIBLE
        view.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
