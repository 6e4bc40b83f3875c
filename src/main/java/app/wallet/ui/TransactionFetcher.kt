package app.wallet.ui

/**
 * Lists transactions for one account and currency between two dates, passed through as strings.
 */
suspend fun fetchTransactions(
    repo: WalletRepo,
    accountId: String,
    currency: String,
    startDate: String,
    endDate: String
): TransactionsResponse {
    return repo.getApiClient().api.listTransactions(accountId, currency, startDate, endDate)
}
