package barcode2

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import widget.toGlanceWidget

/**
 * The manifest's receivers of the two home-screen widgets: the launcher delivers each widget's updates to its receiver,
 * which draws it with the Glance widget of its barcode type.
 */
class MemberElneLorReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = BarcodeType.MemberBarcode.toGlanceWidget()
}

class InvoiceCarrierWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = BarcodeType.InvoiceCarrier.toGlanceWidget()
}
