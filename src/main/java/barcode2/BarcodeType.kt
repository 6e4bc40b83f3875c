package barcode2

/**
 * Which code a barcode widget shows. The order matters: UpdateWidgetStateCoroutine picks the code
 * by ordinal (0 member barcode, 1 e-invoice carrier), and workers pass the name through
 * valueOf.
 */
enum class BarcodeType {
    MemberBarcode,
    InvoiceCarrier,
}
