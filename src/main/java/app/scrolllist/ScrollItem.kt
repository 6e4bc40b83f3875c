/*
 * Anchor choices passed to Scrollbars: a modifier holder, a loading marker or an empty marker.
 */
package app.scrolllist

import androidx.compose.ui.Modifier

sealed class ScrollItem {
    class ModifierItem(val modifier: Modifier = Modifier) : ScrollItem()
    object LoadingItem : ScrollItem()
    object EmptyItem : ScrollItem()
}
