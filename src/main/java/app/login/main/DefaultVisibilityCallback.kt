/*
 * Two-argument callback over a list and optional visibility query data that builds a default
 * LoginButtonVisibilityData, discards it and returns Unit.
 */
package app.login.main

import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery

internal object DefaultVisibilityCallback : Function2<List<*>, Android_remoteConfig_loginButtonVisibilityQuery.Data?, Unit> {
    override fun invoke(
        p1: List<*>,
        p2: Android_remoteConfig_loginButtonVisibilityQuery.Data?
    ){
        LoginButtonVisibilityData()
    }
}
