/*
 * Flow that maps remote-config query results to LoginButtonVisibilityData. Each collect subscribes
 * to the source through a new LoginButtonVisibilityCollector, which caches and forwards every
 * mapped value.
 */
package app.login.main

import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoginButtonVisibilityFlow(
    source: Flow<Android_remoteConfig_loginButtonVisibilityQuery.Data?>,
    private val repository: LoginMainRepository,
) : Flow<LoginButtonVisibilityData> {
    private val source: Flow<Android_remoteConfig_loginButtonVisibilityQuery.Data?> = source

    override suspend fun collect(collector: FlowCollector<LoginButtonVisibilityData>) {
        source.collect(LoginButtonVisibilityCollector(collector, repository))
    }
}
