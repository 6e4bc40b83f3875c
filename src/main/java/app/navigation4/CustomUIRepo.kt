/*
 * Fetches a custom UI screen setup with a GraphQL query, turns it into screen and page wrappers,
 * and keeps chosen pages as JSON in shared preferences so they can be read back later.
 * getRemoteConfig builds the query from the shop id, app version, screen type and optional page
 * type. saveConfig writes a page under a fixed key for each supported screen and page pair, and
 * getLocalConfig maps the same pairs back to those keys and parses the JSON. The keys in the two
 * methods must match, or saved pages can no longer be found. prefetchImages stands apart and only
 * warms the image loader.
 */
package app.navigation4

import android.content.Context
import api.GraphQLApiClient
import com.google.gson.Gson
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.CustomUIConfig
import com.torlanix.base.config.CustomUIPageWrapperTypeToken
import app.image.ImageLoader
import com.torlanix.data.model.customui.screen.CustomUIScreenWrapper
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery
import com.torlanix.graphql.api.type.ScreenType
import com.apollographql.apollo.api.Input as GraphQlInput
import app.torvilin.unwrapWithErrors

class CustomUIRepo(val context: Context) {

    /**
     * Preferences holder shared by saveConfig and getLocalConfig; getLocalConfig also parses with
     * its gson instance.
     */
    val customUIConfigPrefs = CustomUIConfig(context)

    /**
     * Returns null when the response has no customUI block; a null pageType leaves the page-type
     * argument undefined instead of sending a value.
     */
    suspend fun getRemoteConfig(type: CustomUIScreenType, pageType: CustomUIPageType?): CustomUIScreenWrapper? {
        val query = Android_getCustomUIQuery(
            AppConfig.shopId,
            AppConfig.appVersionName,
            ScreenType.safeValueOf(type.value),
            GraphQlInput.optional(pageType?.value)
        )
        val data = GraphQLApiClient.queryCdn(query).unwrapWithErrors(null)
        return data.customUI?.run {
            // The screen type string is mapped back through CustomUIScreenType.from, and pages
            // keep the order the query returned.
            CustomUIScreenWrapper(
                CustomUIScreenType.from(this.screenType),
                this.apiVersion,
                this.pages.map { pageQuery ->
                    CustomUIPageWrapper.from(pageQuery)
                }
            )
        }
    }

    /**
     * Only four pairs are stored: Home footer and header, and MenuList header and frequently used;
     * every other pair is ignored with no error. Saving the same pair again overwrites the earlier
     * JSON under its key.
     */
    fun saveConfig(screenType: CustomUIScreenType, page: CustomUIPageWrapper) {
        when (screenType) {
            CustomUIScreenType.Home -> {
                when (page.pageType) {
                    CustomUIPageType.Footer -> {
                        val editor = customUIConfigPrefs.prefs.edit()
                        // The whole wrapper is serialized; getLocalConfig parses it back with a
                        // type token, so field changes to CustomUIPageWrapper affect stored data.
                        editor.putString("com.torlanix.custom.ui.config.home.footer", Gson().toJson(page))
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so a getLocalConfig call right after sees the new page.
                        editor.apply()
                    }
                    CustomUIPageType.Header -> {
                        val editor = customUIConfigPrefs.prefs.edit()
                        editor.putString("com.torlanix.custom.ui.config.home.header", Gson().toJson(page))
                        editor.apply()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            // MenuList pages go under the side bar keys, which getLocalConfig reads for both
            // SideBar and MenuList.
            CustomUIScreenType.MenuList -> {
                when (page.pageType) {
                    CustomUIPageType.Header -> {
                        val editor = customUIConfigPrefs.prefs.edit()
                        editor.putString("com.torlanix.custom.ui.config.side.bar.header", Gson().toJson(page))
                        editor.apply()
                    }
                    CustomUIPageType.FrequentlyUsed -> {
                        val editor = customUIConfigPrefs.prefs.edit()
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

    /**
     * The page that saveConfig stored for this screen and page, or null when none is stored (or the
     * pair is not one that is stored). The side bar pages are stored under the side bar keys.
     */
    fun getLocalConfig(screenType: CustomUIScreenType, pageType: CustomUIPageType): CustomUIPageWrapper? {
        // Unsupported pairs resolve to no key and return null before preferences are touched.
        val key = when (screenType) {
            CustomUIScreenType.Home -> when (pageType) {
                CustomUIPageType.Footer -> "com.torlanix.custom.ui.config.home.footer"
                CustomUIPageType.Header -> "com.torlanix.custom.ui.config.home.header"
                else -> null
            }
            CustomUIScreenType.SideBar, CustomUIScreenType.MenuList -> when (pageType) {
                CustomUIPageType.Header -> "com.torlanix.custom.ui.config.side.bar.header"
                CustomUIPageType.FrequentlyUsed -> "com.torlanix.custom.ui.config.side.bar.frequently.used"
                else -> null
            }
            else -> null
        } ?: return null
        val json = customUIConfigPrefs.prefs.getString(key, null) ?: return null
        // The type token supplies the full type to Gson, so the result is a CustomUIPageWrapper
        // and not a generic map.
        return customUIConfigPrefs.gson.fromJson(json, CustomUIPageWrapperTypeToken().type)
    }

    /** Warms the image cache with [urls], so the bar icons and images show at once later. */
    fun prefetchImages(urls: List<String>) {
        val imageLoader = ImageLoader.getInstance(context)
        // An empty list does nothing; each URL is handed to the shared loader in turn.
        urls.forEach { imageLoader.prefetch(it) }
    }
}
