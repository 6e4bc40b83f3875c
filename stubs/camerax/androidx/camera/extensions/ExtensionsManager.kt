// Stand-in for androidx.camera.extensions.ExtensionsManager (CameraX camera-extensions, not served).
// Only b, the synthetic bridge to the resolver that shutdown() hands to CallbackToFutureAdapter: CameraX
// asks the vendor library (androidx.camera.extensions.impl.InitializerImpl) to deinitialize and sets
// the future when it reports back. No vendor extensions library is present here, so the future fails
// as CameraX's own catch of NoClassDefFoundError makes it fail.
package androidx.camera.extensions

import androidx.concurrent.futures.CallbackToFutureAdapter

class ExtensionsManager private constructor() {

    companion object {
        @JvmStatic
        fun b(manager: ExtensionsManager, completer: CallbackToFutureAdapter.Completer<*>): Any? {
            completer.setException(NoClassDefFoundError("androidx/camera/extensions/impl/InitializerImpl"))
            return null
        }
    }
}
