// Stand-ins for androidx.camera.core.impl.CameraFactory and CameraThreadConfig (CameraX
// camera-core, not served).
package androidx.camera.core.impl

import android.content.Context
import android.os.Handler
import androidx.camera.core.CameraSelector
import androidx.camera.core.InitializationException
import java.util.concurrent.Executor

interface CameraFactory {
    /** Ids of the cameras this factory can open. */
    val availableCameraIds: Set<String>

    fun interface Provider {
        @Throws(InitializationException::class)
        fun newInstance(
            context: Context,
            threadConfig: CameraThreadConfig,
            availableCamerasSelector: CameraSelector?,
        ): CameraFactory
    }
}

class CameraThreadConfig(val cameraExecutor: Executor, val schedulerHandler: Handler)
