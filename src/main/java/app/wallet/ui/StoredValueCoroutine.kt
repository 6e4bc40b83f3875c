/*
 * A suspending call that creates a stored value through the repository's API, using the user id,
 * token and account id together with a request built from the remaining fields.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.StoredValueRequest

private class StoredValueCoroutine(
    private val repo: WalletRepo,
    private val userId: String,
    private val token: String,
    private val accountId: String,
    private val name: String,
    private val currency: String,
    private val amount: Int,
    private val reference: String,
    private val description: String,
) {

    /**
     * The description is wrapped in a GrantCode and goes last in the request, after the name,
     * currency, amount and reference.
     */
    suspend operator fun invoke() = repo.apiClient.api.createStoredValue(userId, token, accountId,
        StoredValueRequest(name, currency, amount, reference, GrantCode(description))
    )
}
