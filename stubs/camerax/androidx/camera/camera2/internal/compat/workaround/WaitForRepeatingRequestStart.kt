// Stand-in for androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart (CameraX
// camera-camera2, not served): only the future resolver body that the app's merged callback calls.
package androidx.camera.camera2.internal.compat.workaround

import androidx.concurrent.futures.CallbackToFutureAdapter

class WaitForRepeatingRequestStart {
    // Completed when the repeating request has started.
    @JvmField
    var startStreamingCompleter: CallbackToFutureAdapter.Completer<Any>? = null

    companion object {
        /**
         * Keeps the completer of the start-streaming future and returns the future's debug tag.
         */
        @JvmStatic
        fun a(owner: WaitForRepeatingRequestStart, completer: CallbackToFutureAdapter.Completer<Any>): Any {
            owner.startStreamingCompleter = completer
            return "WaitForRepeatingRequestStart[$owner]"
        }
    }
}
