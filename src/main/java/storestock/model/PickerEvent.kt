package storestock.model

/**
 * One-off events of the store stock picker for the screen to show.
 */
sealed class PickerEvent {
    /** An option was picked before the group above it; [message] names the group to pick first. */
    data class MissingSelection(val message: String) : PickerEvent()
}
