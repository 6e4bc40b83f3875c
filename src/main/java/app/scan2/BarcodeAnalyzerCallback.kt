/*
 * Acts as the barcode analyzer's callback: it unbinds every bound camera use case, then passes the
 * barcode on to onResult.
 */
package app.scan2

import com.google.mlkit.vision.barcode.common.Barcode

class BarcodeAnalyzerCallback(private val scanner: BarcodeCameraController,
                              private val onResult: (Barcode) -> Unit):
    Function1<Barcode, Unit> {

    override fun invoke(barcode: Barcode) {
        scanner.cameraProvider?.unbindAll()
        onResult(barcode)
    }
}
