package app.wallet.ui

/**
 * What the instalment page shows: the offer to open instalments with the supported banks, or the
 * explanation with each bank's periods. The "InstalmentType" argument carries the ordinal.
 */
enum class InstalmentType {
    OpenInstalment,
    InstalmentExplanation
}
