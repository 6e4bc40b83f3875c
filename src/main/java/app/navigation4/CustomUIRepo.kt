package app.navigation4

import android.content.Context
import api.GraphQLApiClient
import com.google.gson.Gson
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.CustomUIConfig
import com.torlanix.data.model.customui.screen.CustomUIScreenWrapper
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery
import com.torlanix.graphql.api.type.ScreenType
import com.apollographql.apollo.api.Input as GraphQlInput
import torvilin.unwrapWithErrors

/**
 * Fetches custom UI layouts and caches single pages as JSON in preferences.
 */
class CustomUIRepo(val context: Context) {

    val customUIConfigPrefs = CustomUIConfig(context)

    /**
     * Returns null when the response has no customUI; pages keep the order the server returned.
     */
    suspend fun getRemoteConfig(type: CustomUIScreenType, pageType: CustomUIPageType?): CustomUIScreenWrapper? {
        val query = Android_getCustomUIQuery(
            AppConfig.shopId,
            AppConfig.appToken,
            ScreenType.safeValueOf(type.value),
            GraphQlInput.optional(pageType?.value)
        )
        // Unwrapping may raise on GraphQL errors instead of returning null; callers should expect
        // that.
        val data = GraphQLApiClient.queryCdn(query).unwrapWithErrors(null)
        return data.customUI?.run {
            CustomUIScreenWrapper(
                CustomUIScreenType.from(this.screenType),
                this.apiVersion,
                this.pages.toMutableList().map { pageQuery ->
                    CustomUIPageWrapper.from(pageQuery)
                }
            )
        }
    }

    /**
     * Only Home footer/header and MenuList header/frequently-used pages are stored; any other
     * screen or page pair is dropped. Each key holds one page, so a later save overwrites it.
     */
    fun saveConfig(screenType: CustomUIScreenType, page: CustomUIPageWrapper) {
        when (screenType) {
            CustomUIScreenType.Home -> {
                when (page.pageType) {
                    CustomUIPageType.Footer -> {
                        val editor = customUIConfigPrefs.preferences().edit()
                        editor.putString("com.torlanix.custom.ui.config.home.footer", Gson().toJson(page))
                        // apply writes asynchronously, so a read right after this may still see
                        // the old value in memory only once the editor commits.
                        editor.apply()
                    }
                    CustomUIPageType.Header -> {
                        val editor = customUIConfigPrefs.preferences().edit()
                        editor.putString("com.torlanix.custom.ui.config.home.header", Gson().toJson(page))
                        editor.apply()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            CustomUIScreenType.MenuList -> {
                when (page.pageType) {
                    CustomUIPageType.Header -> {
                        val editor = customUIConfigPrefs.preferences().edit()
                        editor.putString("com.torlanix.custom.ui.config.side.bar.header", Gson().toJson(page))
                        editor.apply()
                    }
                    CustomUIPageType.FrequentlyUsed -> {
                        val editor = customUIConfigPrefs.preferences().edit()
                        editor.putString("com.torlanix.custom.ui.config.side.bar.frequently.used", Gson().toJson(page))
                        editor.apply()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
    }
}
