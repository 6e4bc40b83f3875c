// Stand-ins for androidx.camera.core UseCase, Camera, Preview, ImageAnalysis, ImageProxy, ImageInfo
// and InitializationException (CameraX camera-core, not served). Only the members the app calls.
// The use cases keep what they are given; frames only ever come from a bound camera, and no camera
// can be bound here (see ProcessCameraProvider).
package androidx.camera.core

import android.media.Image
import android.view.Surface
import java.util.concurrent.Executor

abstract class UseCase

interface Camera

class InitializationException(message: String?, cause: Throwable? = null) : Exception(message, cause)

class Preview private constructor() : UseCase() {
    @Volatile
    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    fun interface SurfaceProvider {
        fun onSurfaceRequested(surface: Surface)
    }

    class Builder {
        fun build(): Preview = Preview()
    }
}

interface ImageInfo {
    val rotationDegrees: Int
}

interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo
    override fun close()
}

class ImageAnalysis private constructor(val backpressureStrategy: Int) : UseCase() {
    @Volatile
    var analyzer: Analyzer? = null
        private set
    @Volatile
    var executor: Executor? = null
        private set

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    fun clearAnalyzer() {
        analyzer = null
        executor = null
    }

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    class Builder {
        private var backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST

        fun setBackpressureStrategy(strategy: Int): Builder = apply { backpressureStrategy = strategy }

        fun build(): ImageAnalysis = ImageAnalysis(backpressureStrategy)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
        const val STRATEGY_BLOCK_PRODUCER = 1
    }
}
