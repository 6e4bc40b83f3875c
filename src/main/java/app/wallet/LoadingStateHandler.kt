/*
 * Forwards non-null loading values to the controller's onLoadingChanged callback and ignores null.
 */
package app.wallet

internal class LoadingStateHandler(
    private val owner: WalletController,
) : (Boolean?) -> Unit {

    override fun invoke(isLoading: Boolean?) {
        if (isLoading != null) {
            owner.onLoadingChanged?.invoke(isLoading)
        }
    }
}
