/*
 * Maps each barcode type to its Glance widget, either as a new instance or as its class. Both
 * exhaustive whens must gain a branch when a type is added.
 */
package widget

import androidx.glance.appwidget.GlanceAppWidget
import barcode2.BarcodeType
import barcode2.InvoiceCarrierWidget
import barcode2.MemberElneLor

fun BarcodeType.toGlanceWidget(): GlanceAppWidget = when (this) {
    BarcodeType.MemberBarcode -> MemberElneLor()
    BarcodeType.InvoiceCarrier -> InvoiceCarrierWidget()
}

fun BarcodeType.toWidgetClass(): Class<out GlanceAppWidget> = when (this) {
    BarcodeType.MemberBarcode -> MemberElneLor::class.java
    BarcodeType.InvoiceCarrier -> InvoiceCarrierWidget::class.java
}
