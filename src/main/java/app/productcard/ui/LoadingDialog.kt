/*
 * A Dialog whose only content is a ProgressBar that wraps its own size. The window behind the bar
 * is see-through and nothing behind the dialog is dimmed.
 */
package app.productcard.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.resource.ids.ColorRes2
import app.wallet.ui.IdResources

class LoadingDialog(context: Context) : Dialog(context) {
    init {
        addContentView(
            ProgressBar(context).apply {
                // A fixed id lets other code find the bar with findViewById.
                id = IdResources.product_progress_bar
            },
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // Both the window and its decor view are cleared, so no dialog frame colour shows around
        // the bar.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundResource(ColorRes2.transparent)
        // A dim amount of 0 leaves the screen behind the dialog at full brightness.
        window?.setDimAmount(0f)
    }
}
