/*
 * Forwards a non-null DialogType to the fragment's handleDialogAction; null values are dropped
 * without effect.
 */
package app.navigation.sidebar

import app.navigation5.DialogType
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class PageSelectionHandler(
    private val fragment: MultiLayerNavigationFragment
) : (DialogType?) -> Unit {
    override fun invoke(it: DialogType?) {
        if (it != null) {
            fragment.handleDialogAction(it)
        }
    }
}
