/*
 * Maps each remote-config query result to LoginButtonVisibilityData, caches it on the repository
 * and passes it to the downstream collector.
 */
package app.login.main

import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery
import kotlinx.coroutines.flow.FlowCollector

internal class LoginButtonVisibilityCollector(
    private val collector: FlowCollector<LoginButtonVisibilityData>,
    private val repository: LoginMainRepository,
) : FlowCollector<Android_remoteConfig_loginButtonVisibilityQuery.Data?> {
    override suspend fun emit(value: Android_remoteConfig_loginButtonVisibilityQuery.Data?) {
        // Without a remote config, social logins stay hidden and cellphone verification stays on
        value?.remoteConfig?.asAndroidRemoteConfig?.loginDisplayConfig.let {
            LoginButtonVisibilityData(
                isEnableFaceBookLogin = it?.isEnableFaceBookLogin ?: false,
                isEnableLineLogin = it?.isEnableLineLogin ?: false,
                isFacebookVerifyCellphone = it?.isFacebookVerifyCellphone ?: true,
                isLineVerifyCellphone = it?.isLineVerifyCellphone ?: true,
            )
        }.also {
            // The repository is updated before emitting, so it already holds this value while
            // downstream handles it.
            repository.buttonVisibility = it
            collector.emit(it)
        }
    }
}
