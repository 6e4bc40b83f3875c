package app.wallet.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.scan2.ScanResultLayout as ScanResultScreen
import com.torlanix.data.model.scan.poya.ScanResultData
import com.garravio.sdk.wallet.DialogTryShowException

/**
 * Shows the dialog without letting an IllegalStateException from show escape; callers get no
 * signal of failure.
 */
internal fun DialogFragment.showDialogSafely(manager: FragmentManager, tag: String?) {
    try {
        this.show(manager, tag)
    } catch (e: IllegalStateException) {
        // The failure is reported to registered error listeners before the trace is printed.
        ErrorListenerRegistry.dispatchError(DialogTryShowException(e))
        e.printStackTrace()
    }
}

@Composable
fun ScanResultLayout(
    isLogin: Boolean,
    scanResultData: ScanResultData,
    showCouponDialog: Boolean = false
) {
    MaterialTheme {
        // The scan result screen of app.scan2 takes the loaded result; it has no login or coupon
        // dialog state, so isLogin and showCouponDialog do not reach it.
        ScanResultScreen(
            showProgress = false,
            scanResult = scanResultData,
            notFound = false
        )
    }
}
