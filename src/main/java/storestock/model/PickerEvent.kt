package storestock.model

import androidx.annotation.StringRes

/**
 * One-off events of the store stock picker for the screen to show.
 */
sealed class PickerEvent {
    /** An option was picked before the group above it; [message] names the group to pick first. */
    data class MissingSelection(val message: String) : PickerEvent()

    /** Shows ([visible] true) or hides the district picker sheet. */
    data class SetPickerVisible(val visible: Boolean) : PickerEvent()

    /** Opens the store stock result for the chosen SKU, city and (optional) area. */
    data class ShowResult(val skuId: Long, val cityId: Int, val areaId: Int?) : PickerEvent()

    /** Shows the string [messageResId] as a short message. */
    data class ShowMessage(@StringRes val messageResId: Int) : PickerEvent()
}
