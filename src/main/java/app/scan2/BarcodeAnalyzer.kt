/*
 * Passes each CameraX analysis frame to one ML Kit barcode scanner and reports the first barcode
 * with a non-empty raw value to the listener given at construction. The success, failure and
 * completion listeners are small classes in this package. The frame stays open until the detection
 * task completes, and only then is it closed.
 */
package app.scan2

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(listener: (Barcode) -> Unit) : ImageAnalysis.Analyzer /* ImageAnalysis 用来抽取帧 */ {
    private val onBarcodeDetected: (Barcode) -> Unit = listener
    private val scannerOptions = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(
            // 以位值指定要识别的条码格式
            256, 1, 2,
            32, 64, 512,
            7
        ).build()
    private val scanner = BarcodeScanning.getClient(scannerOptions)


    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) { // 幫手：取相機帧、解析
        // Frames without an image are skipped and closed here.
        val image = imageProxy.image
        if (image != null) { // 取得相機帧成功
            // The frame's rotation is passed along so that ML Kit reads the image upright.
            val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees) // 將相機帧轉 InputImage
            // One client, built once with these options, serves every frame.
            scanner.process(inputImage)
                .addOnSuccessListener(
                    SuccessListener {
                        // [判斷取得的帧資訊獲取條碼資訊]
                        val barcode = (it as List<Barcode>)
                            .firstOrNull { barcode -> barcode.rawValue.isNullOrEmpty().not() }
                        // If no barcode in the list has a non-empty raw value, barcode is null and
                        // the listener is not called. If several barcodes qualify, only the first
                        // one in ML Kit's list is reported.
                        barcode?.let(onBarcodeDetected)
                    }
                ).addOnFailureListener(NoOpFailureListener())
                .addOnCompleteListener(ImageProxyCloser(imageProxy))
        } else {
            imageProxy.close()
        }
    }
}
