/*
 * Maps a forced-logout version list query response into a mutable list of ForceLogoutVersion,
 * copying each entry's message and version.
 */
package app.startup3

import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import java.util.ArrayList

class ForceLogoutVersionMapper :
    (com.apollographql.apollo.api.Response<*>) -> ArrayList<ForceLogoutVersion> {
    override fun invoke(res: com.apollographql.apollo.api.Response<*>): ArrayList<ForceLogoutVersion> {
        val versionList =
            (res.data as AppForcedLogoutVersionListQuery.Data?)?.welcomePage?.forcedLogoutVersionList?.versionList?.let {
                it.map {
                    ForceLogoutVersion().apply {
                        Message = it?.message
                        Version = it?.version
                    }
                }
            }
        val result = arrayListOf<ForceLogoutVersion>()
        // If any link in the chain is null, the result is an empty list rather than null.
        versionList?.let(result::addAll)
        return result
    }

    companion object {
        @JvmField
        val instance: ForceLogoutVersionMapper = ForceLogoutVersionMapper()
    }
}
