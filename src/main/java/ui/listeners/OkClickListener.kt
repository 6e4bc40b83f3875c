/*
 * Passes the Ok result to the photo edit activity; ActionClickListener kind 0 sends Cancel.
 */
package ui.listeners

import android.view.View
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity

/** Confirms the photo edit. */
class OkClickListener(val activity: PhotoEditActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.handleResultAction(PhotoEditActivity.ResultAction.Ok)
    }
}
