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
import com.torlanix.widget.action.ActionShowMemberBarcode

class MemberElneLor : GlanceAppWidget() {
    /**
     * Shares ElneLorStateDefinition with the invoice carrier widget; both widgets store
     * ElneLorState and are told apart only by mode.
     */
    override val stateDefinition = ElneLorStateDefinition

    @Composable
    fun Content() {
        // The cast fails at runtime if the state definition ever yields another type, so the
        // stored state must stay ElneLorState.
        val state = LocalState.current as ElneLorState
        ElneLorScreen(
            uiState = state,
            notLoggedInMessage = glanceStringResource(StringRes2.widget_member_barcode_no_barcode_description),
            noBarcodeMessage = glanceStringResource(StringRes2.widget_member_barcode_no_barcode_description),
            actionLogin = actionRunCallback<ActionLogin>(),
            actionNoBarcode = actionRunCallback<ActionGotoBrivaNor>(),
            actionBarcode = actionRunCallback<ActionShowMemberBarcode>()
        )
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The content is recomposed whenever the updater writes new state for this GlanceId and
        // calls update().
        provideContent { Content() }
    }
}
