/*
 * Fetches app info through a GraphQL query and turns the response into an AppInfo, filling missing
 * fields from ConfigManager defaults. loadAppInfo sends the query and maps the response on the
 * computation scheduler with the shared AppInfoMapper instance. It then delivers results on the
 * Android main thread.
 */
package app.startup3

import appmain.AppInfo
import com.torlanix.base.config.ConfigManager
import com.torlanix.graphql.api.Android_getAppInfoQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppInfoRepository {

    companion object {
        @JvmStatic
        fun loadAppInfo(eventId: Int): Flowable<appmain.AppInfo> {
            return TorlaNixApiClient.requestSecondary(Android_getAppInfoQuery(eventId))
                .observeOn(Schedulers.computation())
                .map(AppInfoMapper.instance)
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    class AppInfoMapper : (com.apollographql.apollo.api.Response<*>) -> AppInfo {
        override fun invoke(it: com.apollographql.apollo.api.Response<*>): AppInfo {
            // A null data block or missing Android app info leaves appInfo null, so both fields
            // fall back to defaults.
            val appInfo = (it.data as Android_getAppInfoQuery.Data?)?.appInfo?.asAndroidAppInfo
            // A blank name such as "  " counts as missing and is replaced by the default package
            // name.
            return AppInfo(
                appInfo?.packageName?.takeUnless { name ->
                    name.isBlank()
                } ?: ConfigManager.defaultPackageName(),
                appInfo?.isNonGooglePlay ?: ConfigManager.nonGooglePlayLazy.value
            )
        }

        companion object {
            @JvmField
            val instance: (com.apollographql.apollo.api.Response<*>) -> AppInfo = AppInfoMapper()
        }
    }
}
