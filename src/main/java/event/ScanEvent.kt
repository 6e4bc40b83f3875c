package event

/**
 * What the barcode scanner read, as the scan screen handles it.
 */
sealed class ScanEvent {

    /** A product or member code; [barcode] is its value. */
    open class Barcode(val barcode: String) : ScanEvent()

    /** A plain-text or product barcode value, handled as a [Barcode]. */
    class Text(val text: String) : Barcode(text)

    /** A URL, e.g. an offline pay link for the wallet. */
    class Url(val url: String) : ScanEvent()

    /** A code the app cannot use; the scanner shows the unsupported result. */
    object Unknown : ScanEvent()

    /** A code that is dropped without any reaction. */
    object Ignore : ScanEvent()
}
