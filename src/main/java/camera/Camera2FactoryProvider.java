/*
 * Supplies CameraX with a camera factory backed by Camera2. Each newInstance call builds a new
 * Camera2CameraFactory from the given context, camera thread config and the selector that limits
 * which cameras are available.
 */
package camera;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2CameraFactory;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraThreadConfig;

public final class Camera2FactoryProvider implements CameraFactory.Provider {
    @Override
    public final CameraFactory newInstance(Context context, CameraThreadConfig threadConfig, CameraSelector availableCamerasSelector) throws InitializationException {
        // Any InitializationException the constructor throws propagates to the caller unchanged.
        return new Camera2CameraFactory(context, threadConfig, availableCamerasSelector);
    }
}
