package app.logger

// 登入 URL 類型的 enum
enum class LoginUrlType(val pattern: Regex) {
    /**
     * Case-sensitive, unlike GeneralType, which ignores case.
     */
    FormalType(".*/V2/Login/Index.*".toRegex()),
    GeneralType(".*/Login.*".toRegex(RegexOption.IGNORE_CASE))
}
