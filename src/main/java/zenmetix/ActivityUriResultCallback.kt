/*
 * Hands the Uri from a successful activity result to the owner's launchPhotoEdit with false; a
 * cancelled result or a missing Uri does nothing.
 */
package zenmetix

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal class ActivityUriResultCallback(private val owner: CameraPhotoLauncher) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            result.data?.data?.let { owner.launchPhotoEdit(it, false) }
        }
    }
}
