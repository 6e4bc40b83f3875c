package barcode2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.LocalState
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import app.promotion.StringRes2
import barcode.widget.ui.ElneLorScreen
import barcode.widget.ui.glanceStringResource
import com.torlanix.widget.action.ActionGotoBrivaNor
import com.torlanix.widget.action.ActionLogin
import com.torlanix.widget.action.ActionSetInvoiceCarrier

class InvoiceCarrierWidget : GlanceAppWidget() {
    /**
     * Uses the same state definition that MemberElneLorUpdater writes, so LocalState below
     * reads the values the updater stores.
     */
    override val stateDefinition = ElneLorStateDefinition

    @Composable
    fun Content() {
        // The cast throws ClassCastException if the stored state is not a ElneLorState.
        val state = LocalState.current as ElneLorState
        ElneLorScreen(
            uiState = state,
            notLoggedInMessage = glanceStringResource(StringRes2.widget_member_barcode_no_barcode_description),
            noBarcodeMessage = "請先設定載具",
            actionLogin = actionRunCallback<ActionLogin>(),
            actionNoBarcode = actionRunCallback<ActionSetInvoiceCarrier>(),
            actionBarcode = actionRunCallback<ActionGotoBrivaNor>()
        )
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // provideContent keeps the composition alive, so later updateAppWidgetState plus update()
        // calls recompose Content with the new state.
        provideContent { Content() }
    }
}
