/*
 * Sets up a back-camera preview plus barcode analysis through CameraX for the given activity.
 * Construction registers a permission launcher whose callback, PermissionResultCallback, fills
 * cameraProvider and then calls bindCamera. bindCamera throws while cameraProvider is still null,
 * so the provider must be set before binding. Analysis runs on a single-thread executor, and the
 * analyzer hands results to BarcodeAnalyzerCallback, which stops the camera and forwards the
 * barcode to onResult.
 */
package app.scan2

import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Binds the CameraX preview and barcode analysis use cases for
 * [com.torlanix.scan.BarcodeScannerActivity].
 */
class BarcodeCameraController(
    internal val activity: AppCompatActivity,
    private val previewView: PreviewView,
    private val onResult: (Barcode) -> Unit
) {
    /**
     * With one thread, frames are analysed one at a time and never in parallel.
     */
    internal val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private var camera: Camera? = null
    /**
     * Stays null until permission is granted and PermissionResultCallback stores the provider;
     * BarcodeAnalyzerCallback reads it to unbind after a hit.
     */
    var cameraProvider: ProcessCameraProvider? = null
    private val lensFacing = CameraSelector.LENS_FACING_BACK

    // Launcher to handle permission result
    internal val permissionLauncher =
        activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            PermissionResultCallback(this))

    /**
     * Bind camera.
     */
    fun bindCamera() {

        val cameraProvider = cameraProvider ?: throw IllegalStateException(
            "Camera initialization failed.")

        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        val previewUseCase =
            Preview.Builder().build().apply {
                setSurfaceProvider(previewView.surfaceProvider)
            }

        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so analysis works
        // on the newest image instead of a growing queue.
        val analysisUseCase =
            ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .apply {
                    this.setAnalyzer(analysisExecutor, BarcodeAnalyzer(
                        BarcodeAnalyzerCallback(this@BarcodeCameraController, onResult)))
                }

        try {
            // Clearing earlier bindings first lets bindCamera run again without stacking a second
            // set of use cases.
            cameraProvider.unbindAll()
            // Binding to the activity lets CameraX open and close the camera with the activity's
            // lifecycle.
            camera = cameraProvider.bindToLifecycle(
                /* lifecycleOwner= */ activity,
                cameraSelector,
                previewUseCase,
                analysisUseCase
            )
        } catch (e: Exception) {
            // Binding failures are reported to the user.
            Toast.makeText(activity, "Camera initialization failed.", Toast.LENGTH_LONG).show()
        }
    }
}
