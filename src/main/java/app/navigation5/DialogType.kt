/*
 * Dialogs that a sidebar DialogAction can ask to open.
 */
package app.navigation5

enum class DialogType {
    MemberBarCode,
    EInvoiceBarCode,
    ShareAppWithQRCode,
    ShareApp
}
