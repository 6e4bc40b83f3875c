// Stand-in for androidx.camera.camera2.internal.Camera2CameraFactory (CameraX camera-camera2, not
// served): lists the device's cameras through the platform CameraManager, keeping those that face
// the way the selector asks.
package androidx.camera.camera2.internal

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.InitializationException
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraThreadConfig

class Camera2CameraFactory @Throws(InitializationException::class) constructor(
    context: Context,
    val threadConfig: CameraThreadConfig,
    availableCamerasSelector: CameraSelector?,
) : CameraFactory {

    override val availableCameraIds: Set<String>

    init {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
            ?: throw InitializationException("CameraManager not available")
        availableCameraIds = try {
            val wanted = availableCamerasSelector?.lensFacing
            manager.cameraIdList.filter { id ->
                wanted == null || toCameraXLensFacing(
                    manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)
                ) == wanted
            }.toCollection(LinkedHashSet())
        } catch (e: CameraAccessException) {
            throw InitializationException(e.message, e)
        }
    }

    /**
     * An external or unknown lens maps to null, so it is dropped whenever a facing is asked for,
     * unlike CameraX, which has its own external facing.
     */
    private fun toCameraXLensFacing(facing: Int?): Int? = when (facing) {
        CameraCharacteristics.LENS_FACING_BACK -> CameraSelector.LENS_FACING_BACK
        CameraCharacteristics.LENS_FACING_FRONT -> CameraSelector.LENS_FACING_FRONT
        else -> null
    }
}
