/*
 * When the result is true, passes the owner's pendingPhotoUri, if set, to launchPhotoEdit with
 * true.
 */
package zenmetix

import androidx.activity.result.ActivityResultCallback

internal class GrantResultCallback(private val owner: CameraPhotoLauncher) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            owner.pendingPhotoUri?.let { owner.launchPhotoEdit(it, true) }
        }
    }
}
