/*
 * Consumes each launch info that the view model emits and either redirects or opens a wallet page.
 * Without a token, it encodes the page type as a wallet-redirect URI and passes it to
 * WalletLaunchLambda. With a token, it builds the launch action that matches the page type and
 * runs it through sdkClient.applyLocale, together with the controller's result listener or
 * NoOpCallback when none is set.
 */
package app.wallet

import android.net.Uri
import app.wallet.ui.LaunchCardFormAction
import app.wallet.ui.LaunchCheckLambda
import app.wallet.ui.LaunchManageLambda
import app.wallet.ui.LaunchPayOfflineAction
import app.wallet.ui.LaunchSettingsAction
import app.wallet.ui.ConfirmToPayLauncher

internal class WalletResultHandler(
    private val owner: WalletController,
) : (WalletLaunchInfo?) -> Unit {

    override fun invoke(action: WalletLaunchInfo?) {
        if (action == null) return
        val launch1 = WalletLaunchLambda(owner)
        val result = owner.resultListener ?: NoOpCallback
        val url = action.token
        val type = action.type
        if (url == null) {
            // Without a token the page type is passed on as a redirect URI.
            val uriBuilder = Uri.Builder()
                .scheme("wallet-redirect")
                .authority(type::class.simpleName)
            when (type) {
                is WalletAction.StoredValue -> {
                    uriBuilder.appendQueryParameter("id", type.id)
                    uriBuilder.appendQueryParameter("idType", type.idType.name)
                }

                is WalletAction.PayWithUrl -> {
                    uriBuilder.appendQueryParameter("url", type.url)
                }

                is WalletAction.OpenUrl -> {
                    uriBuilder.appendQueryParameter("url", type.url)
                }

                else -> {
                    /* No-op */
                }
            }
            launch1.invoke(uriBuilder.build().toString())
            return
        }
        val verified = action.shouldVerify
        val welcome = action.shouldWelcome
        // Here url holds the token and multiPassData holds the controller's sdkClient.
        val multiPassData = owner.sdkClient
        // OpenUrl and PayWithUrl both use ConfirmToPayLauncher and launch nothing when their url
        // is null. Each other type has its own action, and StoredValue also passes its id and card
        // type.
        when (type) {
            is WalletAction.OpenUrl -> type.url?.let { walletUrl ->
                multiPassData.applyLocale(
                    ConfirmToPayLauncher(
                        multiPassData, url, walletUrl, verified, welcome
                    ), result
                )
            }

            is WalletAction.CheckAction -> multiPassData.applyLocale(
                LaunchCheckLambda(
                    multiPassData, url, verified, welcome
                ), result
            )

            is WalletAction.PayCodeAction -> multiPassData.applyLocale(
                LaunchPayOfflineAction(
                    multiPassData, url, verified, welcome
                ), result
            )

            is WalletAction.PayWithUrl -> type.url?.let { payUrl ->
                multiPassData.applyLocale(
                    ConfirmToPayLauncher(
                        multiPassData, url, payUrl, verified, welcome
                    ), result
                )
            }

            is WalletAction.SettingsAction -> multiPassData.applyLocale(
                LaunchSettingsAction(
                    multiPassData, url, verified, welcome
                ), result
            )

            is WalletAction.ManageAction -> multiPassData.applyLocale(
                LaunchManageLambda(
                    multiPassData, url, verified, welcome
                ), result
            )

            is WalletAction.StoredValue -> multiPassData.applyLocale(
                LaunchCardFormAction(
                    multiPassData, url, verified, welcome, type.id, type.idType
                ), result
            )
        }
    }
}
