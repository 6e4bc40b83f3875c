/*
 * Runs widget refreshes on its own coroutine scope. updateWidget launches
 * updateMemberBarcodeWidgets, which calls back into updateLoadingWidgetState for each widget
 * before it enqueues the worker.
 */
package barcode2

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.updateAppWidgetState
import widget.toGlanceWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import barcode.widget.update.UpdateType

class MemberElneLorUpdater(
    val context: Context
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later updateWidget calls
     * still run.
     */
    val scope = CoroutineScope(SupervisorJob())

    /**
     * Starts a refresh of the [mode] widgets that [updateType] covers, on [scope]; returns at once.
     */
    fun updateWidget(updateType: UpdateType, mode: BarcodeType) {
        scope.launch {
            updateMemberBarcodeWidgets(this@MemberElneLorUpdater, updateType, mode)
        }
    }

    /**
     * The state is stored before update() redraws the widget, so the redraw reads LoadingState.
     */
    suspend fun updateLoadingWidgetState(id: GlanceId, mode: BarcodeType) {
        updateAppWidgetState(context, ElneLorStateDefinition, id) {
            ElneLorState.LoadingState
        }
        // 更新 loading 畫面
        mode.toGlanceWidget().update(context, id)
    }
}
