package app.wallet.ui

/**
 * What a code sent to the transaction lookup is: a pay code shown as QR code, or a wallet
 * transaction id. The name is what goes to the server and what "pay.id.type" carries.
 */
enum class CodeFormat {
    QRCode,
    WalletTransactionId
}
