/*
 * Builds display codes shaped as host code, colon, API serial, dot and error serial, with an
 * optional page letter. The regex matches these strings when the API serial has at least three
 * characters.
 */
package app.errorcode

object ErrorCodeFormatter {
    @JvmField
    val ERROR_CODE_PATTERN: Regex = "(\\w{1,2}):(\\w{3,})\\.(\\S\\S)(\\w{1,3})?".toRegex()

    @JvmStatic
    @JvmOverloads
    fun buildErrorCode(
        host: ApiHost,
        apiSerial: String,
        errorSerial: String,
        pageType: PageType? = null,
    ): String {
        // For example, (BFF, "012", "95", SalePage) gives "B:012.95p", and the Unknown page type
        // adds nothing.
        val digitCode = host.hostCode + ":" + apiSerial + "." + errorSerial
        return if (pageType == null) {
            digitCode
        } else {
            // 支援四碼加上英文page型態
            "$digitCode${pageType.pageCode}"
        }
    }

    enum class PageType(val pageCode: String) {
        /**
         * SalePage and ShoppingCart both use "p", so the suffix alone does not tell them apart.
         */
        SalePage("p"),
        Home("s"),
        WelcomePage("w"),
        BrivaNor("z"),
        TelreMex("t"),
        CmsPage("c"),
        ShoppingCart("p"),
        CouponOfflineUse("f"),
        CouponV2("n"),
        BrandTelreMex("b"),
        Unknown("")
    }

    enum class ApiHost(val hostCode: String) {
        BFF("B"),
        MWeb("W"),
        CMS("C"),
        Tracking("T"),
        AppService("A"),
        CDN("N"),
        ApiServer("P"),
        AppCDN("D"),
        CyteRo("E"),
        O2OApi2("O"),
        Android("L"),
        AWS("S"),
        FTS("F"),
        Unknown("")
    }
}
