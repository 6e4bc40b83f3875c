package barcode2

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import barcode.widget.update.UpdateType
import widget.toGlanceWidget

/**
 * The manifest's receivers of the two home-screen widgets: the launcher delivers each widget's updates to its receiver,
 * which draws it with the Glance widget of its barcode type.
 */
class MemberElneLorReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = BarcodeType.MemberBarcode.toGlanceWidget()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        refreshWidgets(context, appWidgetIds, BarcodeType.MemberBarcode)
    }
}

class InvoiceCarrierWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = BarcodeType.InvoiceCarrier.toGlanceWidget()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        refreshWidgets(context, appWidgetIds, BarcodeType.InvoiceCarrier)
    }
}

/** Refreshes each widget the launcher asks to update (its loading state, then RefreshElneLorWorker for its id). */
private fun refreshWidgets(context: Context, appWidgetIds: IntArray, mode: BarcodeType) {
    val updater = MemberElneLorUpdater(context)
    val glanceManager = GlanceAppWidgetManager(context)
    for (id in appWidgetIds) updater.updateWidget(UpdateType.Single(glanceManager.getGlanceIdBy(id)), mode)
}
