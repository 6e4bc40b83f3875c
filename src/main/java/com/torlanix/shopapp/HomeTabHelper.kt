package com.torlanix.shopapp

import android.content.Context
import app.settings.LanguageSettings
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.shopinfo.ShopIntroduction

class HomeTabHelper(val adapter: HomePagerAdapter) {

    /**
     * Fills the adapter with one page per configured home tab, in config order, and hands it the
     * loaded shop introduction. Keys that name no HomeTab are skipped. The lists are rebuilt on
     * each call, so calling it again with new data does not add pages twice.
     */
    fun attach(shopIntroduction: ShopIntroduction) {
        adapter.shopIntroduction = shopIntroduction
        adapter.tabKeys.clear()
        adapter.tabTypes.clear()
        ConfigManager.moduleMap.keys.forEach { key ->
            HomeTab.fromKey(key)?.let { type ->
                adapter.tabKeys.add(key)
                adapter.tabTypes.add(type)
            }
        }
        adapter.notifyDataSetChanged()
    }

    object TabNameResolver {
        // 依目前語系取得分頁名稱,沒有設定時使用 defaultDisplayName
        @JvmStatic
        fun getDisplayName(context: Context, key: String): String {
            // The map is keyed by tab key, then by language code or "defaultDisplayName".
            val cmsCustomPageMap = (ConfigManager.moduleMap as Map<String, Map<String, String>>)[key]
            val language = LanguageSettings(context).switchLanguage2
            val defaultDisplayName = "defaultDisplayName"
            // A blank name for the current language counts as missing and falls back to the
            // default; with no entry at all the result is an empty string.
            return cmsCustomPageMap?.let { map ->
                map[language]?.let { if (it.isBlank()) null else map[language] }
                    ?: map[defaultDisplayName]
            } ?: ""
        }
    }

    enum class HomeTab {
        Home,
        TelreMex,
        HotSaleRanking,
        InfoModule,
        FacebookPage,
        Location,
        PromotionList,
        CmsCustomPage1,
        CmsCustomPage2,
        ;

        companion object {
            /**
             * Matches the enum constant name exactly, case included; any other key gives null.
             */
            fun fromKey(key: String): HomeTab? {
                return entries.find { it.name == key }
            }
        }
    }
}
