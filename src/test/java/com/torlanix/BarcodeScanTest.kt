package com.torlanix

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.torlanix.data.model.scan.standard.ChannelType
import com.torlanix.data.model.scan.standard.ScanResultData
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.scan.BarcodeScannerActivity
import com.torlanix.scan.ProcessBarcodeFunction
import com.torlanix.scan.StandardScanResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import java.lang.reflect.Proxy

/**
 * Job 48: the barcode scanner hands a scanned product code (EAN-13) to the app's result handling, which looks the code up on
 * the shop server and opens the standard result page (online and in-store info). The camera is a device: the test gives the
 * scanner's result callback (ProcessBarcodeFunction, what BarcodeCameraController calls per detected code) an ML Kit Barcode.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class BarcodeScanTest : ShopServerTest() {
    /** An ML Kit barcode as the detector reports it: an EAN-13 product code. */
    private fun scannedProductCode(code: String): Barcode = Barcode(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
        when (method.name) {
            "getFormat" -> Barcode.FORMAT_EAN_13
            "getValueType" -> Barcode.TYPE_PRODUCT
            "getRawValue", "getDisplayValue" -> code
            else -> null
        }
    } as BarcodeSource)

    @Test
    fun aScannedProductCodeOpensTheServersResultForIt() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        connectToInternet(app)
        // The scan entry (NavigationHandler's barcode action, the side menu's scan item) opens the scanner through this route.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NyRouter.findRouteByPath("com.torlanix.base.router.args.BarcodeScannerActivity").navigate(host, null)
        shadowOf(Looper.getMainLooper()).idle()
        val open = shadowOf(host).nextStartedActivity
        assertNotNull("the scan route starts an activity", open)
        assertEquals(BarcodeScannerActivity::class.java.name, open.component!!.className)
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java, open).setup().get()
        // Without the camera permission the scanner first asks for it (the device's permission dialog).
        val ask = shadowOf(scanner).nextStartedActivity
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, ask?.action)
        assertEquals(listOf(android.Manifest.permission.CAMERA), ask!!.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())

        // The camera's analyzer reports a code: the scanner's own result handling takes it from there.
        ProcessBarcodeFunction(scanner.viewModel).invoke(scannedProductCode("4712345678901"))
        val result = awaitStartedActivity(scanner)
        assertNotNull("the scanned code opens a result page", result)
        assertEquals(StandardScanResultActivity::class.java.name, result!!.component!!.className)
        // data/rest/standard-scan-result.json, asked for with the scanned code: the shop sells it online and in stores.
        @Suppress("DEPRECATION") val data = result.extras!!.get("scanResultData") as ScanResultData
        assertEquals("4712345678901", data.internationalCode)
        assertEquals(ChannelType.OnlineOffline, data.channelType)
        assertEquals("Canvas Sneaker", data.onlineInfo!!.salePage.name)
        assertEquals("Canvas Sneaker (in store)", data.offlineInfo!!.name)
    }
}
