/*
 * Lays out a scan result as a Scaffold with a shared top bar, rendering the data in a body that
 * receives the scaffold's padding.
 */
package app.scan2

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import com.torlanix.data.model.scan.standard.ScanResultData

@Composable
fun StandardScanResultLayout(data: ScanResultData) {
    Scaffold(topBar = StandardScanResultComposables.standardScanResultActivityLambda) { padding ->
        StandardScanResultContent(data)(padding)
    }
}
