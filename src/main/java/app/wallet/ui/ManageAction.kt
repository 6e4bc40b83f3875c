package app.wallet.ui

/**
 * Entries of the wallet manage screen that lead elsewhere; the screen hands the clicked one to its
 * navigation callback.
 */
enum class ManageAction {
    MemberCards,
    CreditCardManage,
    AddCreditCard,
    PayOffline,
    TradesHistory,
    Settings
}
