/*
 * Shows a short toast saying whether deleting the member photo succeeded or failed. The string
 * resource is chosen by the result's isSuccess flag.
 */
package zenmetix

import android.widget.Toast
import app.promotion.StringRes2
import member.settings.state.ShowDeletePhotoResult

class PhotoDeleteResultLambda(private val presenter: CameraPhotoLauncher) :
    (ShowDeletePhotoResult) -> Unit {
    override fun invoke(showDeletePhotoResult: ShowDeletePhotoResult) {
        if (showDeletePhotoResult.isSuccess) {
            // Only the message resource differs between the two branches; both use the presenter's
            // context and a short duration.
            Toast.makeText(
                presenter.context, presenter.context.getString(
                    StringRes2.member_zone_delete_photo_success
                ), Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                presenter.context, presenter.context.getString(
                    StringRes2.member_zone_delete_photo_fail
                ), Toast.LENGTH_SHORT
            ).show()
        }
    }
}
