/*
 * Shows a camera preview that scans barcodes and acts on what it finds. onCreate builds a
 * BarcodeCameraController around the preview and a ProcessBarcodeFunction. That function turns
 * each detected barcode into a ScanEvent and posts it to the view model's stateLiveData, which
 * ScanEventHandler observes with this activity. Camera binding depends on camera permission: if it
 * is granted, binding waits for ProcessCameraProvider; if not, the controller's permission
 * launcher is started, sometimes after an explanatory dialog. Three coroutines tied to the
 * activity's lifecycle handle further setup and collection.
 */
package com.torlanix.scan

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.torlanix.activity.NyBaseActionBarActivity
import app.binding2.ScannerPreviewBinding
import app.dialogs.DialogHelper
import app.wallet.ActivityHelperObserver
import kotlinx.coroutines.launch
import res.R
import app.scan2.BarcodeCameraController
import app.scan2.BarcodeScannerSetupCoroutine
import app.scan2.ScanEventHandler
import app.scan2.BarcodeScannerViewModel
import app.scan2.ScanStability
import app.scan2.ScanViewModelFactory
import app.scan2.SetupScanResultCollector
import app.scan2.SetupScanStatusCollector

class BarcodeScannerActivity : NyBaseActionBarActivity() {
    /**
     * The viewModels delegate keeps one view model across configuration changes, so the factory
     * and its new ScanStability are used only when no view model exists yet.
     */
    val viewModel: BarcodeScannerViewModel by viewModels { ScanViewModelFactory(ScanStability()) }
    lateinit var binding: ScannerPreviewBinding
    /**
     * Created with the activity itself at construction; walletNavigator is read from it only on
     * first access.
     */
    val scanHelper = ActivityHelperObserver(this)
    val walletNavigator by lazy {
        scanHelper.walletNavigator
    }

    /**
     * Assigned in onCreate; onResume and onDestroy read it and depend on onCreate having run
     * first.
     */
    lateinit var barcodeScannerExecutor: BarcodeCameraController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScannerPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must exist before the permission check, because both branches use either its
        // permissionLauncher or bindCamera.
        barcodeScannerExecutor = BarcodeCameraController(
            activity = this,
            previewView = binding.previewView,
            onResult = ProcessBarcodeFunction(viewModel)
        )

        // Prompt user to grant permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Android returns true here after an earlier denial, so a dialog explains the request
            // first. Its negative button does nothing and leaves the camera unbound.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                DialogHelper.showConfirmDialog(
                    context = this,
                    title = getString(R.string.camera_permission_allow_dialog_title),
                    message = getString(R.string.camera_permission_allow_dialog_message),
                    posButtonWording = getString(R.string.camera_permission_allow_dialog_btn),
                    posButtonEventListener = { _, _ -> barcodeScannerExecutor.permissionLauncher.launch(Manifest.permission.CAMERA) },
                    negButtonEventListener = DialogInterface.OnClickListener { _, _ -> }
                )
            } else {
                // No need explanation; so direct request permission.
                barcodeScannerExecutor.permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        } else {
            // Permission already granted: bind the camera once the provider is ready
            val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
            // The listener runs on the main executor once the future has completed, so get() does
            // not block and bindCamera runs on the main thread.
            cameraProviderFuture.addListener({
                barcodeScannerExecutor.cameraProvider = cameraProviderFuture.get()
                barcodeScannerExecutor.bindCamera()
            }, ContextCompat.getMainExecutor(this))
        }

        binding.scannerOverlay.setCloseBtnClickListener {
            finish()
        }

        // Setup Observer
        viewModel.stateLiveData.observe(this, Observer(ScanEventHandler(this)))

        // All three coroutines run in lifecycleScope and are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { BarcodeScannerSetupCoroutine(this@BarcodeScannerActivity)() }

        lifecycleScope.launch { SetupScanResultCollector(this@BarcodeScannerActivity)() }
        lifecycleScope.launch { SetupScanStatusCollector(this@BarcodeScannerActivity)() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 9999 returning RESULT_OK closes the scanner; any other result leaves
        // it open.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the controller's analysis executor after the base class teardown.
        barcodeScannerExecutor.analysisExecutor.shutdown()
    }

    override fun onResume() {
        super.onResume()
        // cameraProvider stays null until the provider listener sets it, so a resume before then
        // skips binding; later resumes bind again.
        if (barcodeScannerExecutor.cameraProvider != null) {
            barcodeScannerExecutor.bindCamera()
        }
    }

    /**
     * The OK button finishes the activity, so confirming the message also closes the scanner.
     */
    fun showCannotRecognizeDialog() {
        AlertDialog.Builder(this).setMessage(getString(R.string.barcode_scanner_cannot_recognize))
            .setPositiveButton(getString(R.string.ok), DialogInterface.OnClickListener { dialog, _ ->
                finish()
            }).show()
    }

    companion object {
        /** Read by zenmetix.ScannerDialogListener (dialog type 1); the value is unused. */
        const val defaultValue = 0
    }
}
