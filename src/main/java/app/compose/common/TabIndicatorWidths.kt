/*
 * Creates a snapshot-state list holding tabSize zero Dp widths, remembered across recompositions
 * so its entries can be updated and observed.
 */
package app.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun rememberTabIndicatorWidths(tabSize: Int): SnapshotStateList<Dp> {
    // remember has no key, so a later change to tabSize keeps the list at its original size.
    return remember {
        val list = mutableStateListOf<Dp>()
        for (i in 0 until tabSize) {
            list.add(0.dp)
        }
        list
    }
}
