/*
 * Receives a boolean activity result and opens the owner's camera only when it is true.
 */
package zenmetix

import androidx.activity.result.ActivityResultCallback

internal class BooleanResultCallback(
    private val owner: CameraPhotoLauncher
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) owner.openCamera()
    }
}
