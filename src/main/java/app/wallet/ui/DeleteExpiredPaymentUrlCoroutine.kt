package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardViewModel

/**
 * The cutoff is the current time minus 86400000 ms, which is 24 hours, so entries stored exactly
 * at the cutoff depend on how deleteOlderThan compares.
 */
internal suspend fun deleteExpiredPaymentUrl(viewModel: CreditCardViewModel) {
    // Drop payment URLs stored more than one day ago.
    viewModel.paymentUrlHistoryRepository.dao.deleteOlderThan(
        System.currentTimeMillis() - 86400000
    )
}
