/*
 * Shows a loading state on the widgets that an update covers, then leaves the real refresh to
 * RefreshElneLorWorker through WorkManager. For UpdateType.All, each placed widget of the mode's
 * widget class gets the loading state. For Single, only that widget gets it. The worker receives
 * the appWidgetId and the mode name as input data. The unique work name is built from the same two
 * values, so there is at most one pending refresh per widget and mode.
 */
package barcode2

import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import widget.toWidgetClass
import barcode.widget.update.UpdateType
import com.torlanix.widget.worker.RefreshElneLorWorker

suspend fun updateMemberBarcodeWidgets(
    updater: MemberElneLorUpdater,
    updateType: UpdateType,
    mode: BarcodeType
) {
    val context = updater.context

    when (updateType) {
        is UpdateType.All -> {
            val receiverClass = mode.toWidgetClass()
            for (id in GlanceAppWidgetManager(context).getGlanceIds(receiverClass)) {
                updater.updateLoadingWidgetState(id, mode)
            }
        }

        is UpdateType.Single -> {
            updater.updateLoadingWidgetState(updateType.id, mode)
        }
    }
    // All uses -2 both in the input data and in the work name, so every refresh of all widgets of
    // one mode shares a single unique name.
    val appWidgetId: Int = when (updateType) {
        is UpdateType.Single -> {
            GlanceAppWidgetManager(context).getAppWidgetId(updateType.id)
        }

        // 更新全部 widget 時沒有單一的 appWidgetId
        is UpdateType.All -> -2
    }
    val request = OneTimeWorkRequestBuilder<RefreshElneLorWorker>().apply {
        setInputData(
            Data.Builder()
                .putInt("appWidgetId", appWidgetId)
                .putString("barcodeMode", mode.name)
                .build()
        )
    }

    // REPLACE cancels any pending run under the same name, for example
    // "RefreshElneLorWorker" + mode.name + "-2", so repeated taps for one widget leave one
    // refresh.
    WorkManager.getInstance(context).enqueueUniqueWork(
        "RefreshElneLorWorker" + mode.name + appWidgetId,
        ExistingWorkPolicy.REPLACE,
        request.build()
    )
}
