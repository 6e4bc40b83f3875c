/*
 * Wraps ModalBottomSheetLayout so a caller supplies only the sheet state and the sheet's column
 * content, and draws nothing behind the sheet.
 */
package storestock.view

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetView(
    sheetState: ModalBottomSheetState,
    sheetContent: @Composable ColumnScope.() -> Unit
) {
    // With two arguments RoundedCornerShape rounds only the top two corners by 12 dp and leaves
    // the bottom corners square.
    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(12.dp, 12.dp)
    ) {
    }
}
