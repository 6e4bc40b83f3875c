/*
 * Callback that passes a dialog type to the fragment's handleDialogAction; when the type is null,
 * nothing happens.
 */
package app.navigation.sidebar

import app.navigation5.DialogType
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class ItemSelectionHandler : (DialogType?) -> Unit {
    private val fragment: MultiLayerNavigationFragment

    constructor(fragment: MultiLayerNavigationFragment) {
        this.fragment = fragment
    }

    override fun invoke(type: DialogType?) {
        if (type != null) {
            this.fragment.handleDialogAction(type)
        }
    }
}
