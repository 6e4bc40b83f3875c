/*
 * Shows the result for the barcode passed in the route arguments, using Compose. onCreate starts
 * GetScanResultCoroutine in the view model's scope with args.barcode; the view model's error,
 * loading, result and empty values are then read on each composition. An error shows a system-busy
 * dialog that ends the activity; otherwise ScanResultLayout shows progress, the result or a
 * not-found state.
 */
package com.torlanix.scan

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.ScanResultActivityArgs
import kotlinx.coroutines.launch
import res.R
import app.routeargs.RouteArgsLazy
import app.scan2.GetScanResultCoroutine
import app.scan2.ScanResultViewModel
import app.scan2.ScanResultViewModelFactory
import app.scan2.ScanStability
import app.theme.setNyThemeContent
import app.scan2.ScanResultLayout

class ScanResultActivity : NyBaseActionBarActivity() {
    /**
     * Built lazily from the intent extras through ScanResultArgsProvider and first read inside the
     * coroutine, where missing extras throw.
     */
    val args: ScanResultActivityArgs by RouteArgsLazy(ScanResultActivityArgs::class, ScanResultArgsProvider(this))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModel: ScanResultViewModel by viewModels { ScanResultViewModelFactory(ScanStability()) }
        viewModel.viewModelScope.launch {
            GetScanResultCoroutine(viewModel, args.barcode, false)()
        }

        setNyThemeContent {
            if (viewModel.error.value)
                // LaunchedEffect(Unit) shows the dialog once each time the error branch enters
                // composition, not on every recomposition.
                LaunchedEffect(Unit) { showSystemBusyDialog() }
            else
                ScanResultLayout(
                    showProgress = viewModel.loading.value,
                    scanResult = viewModel.result.value,
                    notFound = viewModel.empty.value
                )
        }
    }

    /**
     * Confirming with OK finishes the activity.
     */
    private fun showSystemBusyDialog() {
        AlertDialog.Builder(this).setMessage(getString(R.string.alert_system_busy))
            .setPositiveButton(getString(R.string.ok), DialogInterface.OnClickListener { _, _ ->
                finish()
            }).show()
    }

}
