package common

/**
 * What a wallet recommendation is for, as its "transactionType" names it: a way to pay, or a way
 * to top up stored value.
 */
enum class RecommendationType {
    Payment,
    Deposit
}
