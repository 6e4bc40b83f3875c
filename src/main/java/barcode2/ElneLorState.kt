package barcode2

/**
 * What a barcode widget shows. MemberBarcodeUiStateTypeAdapter stores it tagged by the simple
 * class name, so these names are part of the stored data.
 */
sealed interface ElneLorState {
    /** Nothing generated yet; the widget shows a progress indicator. */
    data object LoadingState : ElneLorState

    /** No member session; tapping the widget opens login. */
    data object NotLoggedInState : ElneLorState

    /** Logged in, but there is no code to encode. */
    data object NoBarcodeState : ElneLorState

    /** A barcode was generated for the widget. */
    data class SuccessState(val barcode: BarcodeData) : ElneLorState
}
