/*
 * Draws the whole widget as a rounded white card: a top bar above a content area that depends on
 * the ElneLorState. All four content blocks are composed on every pass and stacked in one Box.
 * applyVisibility leaves only the block for the current state visible and sets the others to Gone.
 * The same state picks which Action a tap on the content area fires, and the loading state maps to
 * doNothingAction. Callers supply the two messages and the three actions.
 */
package barcode.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Visibility
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.visibility
import barcode2.ElneLorState
import widget.doNothingAction

@Composable
fun ElneLorScreen(
    uiState: ElneLorState,
    notLoggedInMessage: String,
    noBarcodeMessage: String,
    actionLogin: Action,
    actionNoBarcode: Action,
    actionBarcode: Action
) {
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .padding(vertical = 16.dp)
            .background(Color.White)
            .cornerRadius(16.dp)
    ) {
        TopBar()
        val contentModifier = GlanceModifier.fillMaxSize()
        val action = when (uiState) {
            is ElneLorState.LoadingState -> doNothingAction
            is ElneLorState.NotLoggedInState -> actionLogin
            is ElneLorState.NoBarcodeState -> actionNoBarcode
            is ElneLorState.SuccessState -> actionBarcode
        }
        // The click sits on the Box holding the content, so a tap anywhere over the visible block
        // fires the chosen action. The top bar is outside this Box and is not clickable.
        Box(
            modifier = GlanceModifier.clickable(action)
        ) {
            LoadingContent(applyVisibility(contentModifier, uiState is ElneLorState.LoadingState))
            PriceLine(applyVisibility(contentModifier, uiState is ElneLorState.NotLoggedInState), notLoggedInMessage)
            // The not-logged-in and no-barcode states reuse PriceLine and differ only in the
            // message passed.
            PriceLine(applyVisibility(contentModifier, uiState is ElneLorState.NoBarcodeState), noBarcodeMessage)
            // barcodeData is non-null only in SuccessState, so BarcodeContent emits nothing in the
            // other three states.
            val barcodeData = if (uiState is ElneLorState.SuccessState) {
                uiState.barcode
            } else {
                null
            }
            BarcodeContent(applyVisibility(contentModifier, uiState is ElneLorState.SuccessState), barcodeData)
        }
    }
}

// Keeps the content shown only for the matching state; otherwise it is hidden.
fun applyVisibility(modifier: GlanceModifier, visible: Boolean): GlanceModifier {
    // The input modifier stays at the front in both branches. Gone removes a hidden block from
    // layout, so the stacked blocks do not reserve space for each other.
    return modifier.then(if (visible) modifier.visibility(Visibility.Visible) else GlanceModifier.visibility(Visibility.Gone))
}
