/*
 * Handles the camera permission result. When permission is granted, it waits for the CameraX
 * provider future and then, on the main thread, stores the provider in the controller and binds
 * the camera. A denial does nothing.
 */
package app.scan2

import androidx.activity.result.ActivityResultCallback
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat

class PermissionResultCallback(private val owner: BarcodeCameraController)
    : ActivityResultCallback<Boolean> {

    override fun onActivityResult(isGranted: Boolean) {
        if (isGranted) {
            ProcessCameraProvider.getInstance(owner.activity).apply {
                addListener({
                    owner.cameraProvider = get()
                    owner.bindCamera()
                }, ContextCompat.getMainExecutor(owner.activity))
            }
        }
    }
}
