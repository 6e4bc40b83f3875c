// Stand-in for androidx.camera.core.CameraSelector (CameraX camera-core, not served).
package androidx.camera.core

class CameraSelector private constructor(val lensFacing: Int?) {

    class Builder {
        private var lensFacing: Int? = null

        /**
         * Replaces an earlier facing; CameraX adds another filter.
         */
        fun requireLensFacing(lensFacing: Int): Builder = apply { this.lensFacing = lensFacing }

        fun build(): CameraSelector = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1
    }
}
