package model

/**
 * A language the wallet pages can be shown in, by its BCP-47 code (the value kept under the
 * "locale" key of the payments preferences). The codes follow the app's regions (TW, HK) plus
 * English, which is the fallback.
 */
enum class AppLocale(val code: String) {
    EN_US("en-US"),
    ZH_TW("zh-TW"),
    ZH_HK("zh-HK"),
    ;

    companion object {
        /** Case-insensitive match on [code]; null for null or an unknown code. */
        @JvmStatic
        fun fromCode(code: String?): AppLocale? = entries.firstOrNull { it.code.equals(code, ignoreCase = true) }

        /** The locale of a language tag as LanguageSettings keeps it (e.g. "zh-TW"). */
        @JvmStatic
        fun fromTag(tag: String?): AppLocale? = fromCode(tag)
    }
}
