/*
 * Maps the code in the first GraphQL error's extensions to a DisplayCodeException for the given
 * page, or to null.
 */
package app.telremex.recommend

import app.errorcode.ErrorCodeFormatter
import com.torlanix.base.retrofit.DisplayCodeException
import com.apollographql.apollo.api.Error as GraphqlError

object DisplayCodeExceptionFactory {
    fun toDisplayCodeException(
        errors: List<GraphqlError>?,
        page: ErrorCodeFormatter.PageType
    ): DisplayCodeException? {
        var displayCodeException: DisplayCodeException? = null
        val graphqlError = errors?.firstOrNull()
        // Only the first error is read. No errors, or an extensions entry that is missing or not a
        // map, yields null.
        val extensions = graphqlError?.customAttributes?.get("extensions") as? Map<*, *>
        // A code that is present but not a String makes this cast throw ClassCastException.
        val errorCode = (if (errors != null && graphqlError != null && extensions != null) {
            extensions["code"]
        } else {
            null
        }) as String?
        errorCode?.let {
            // The two known codes build BFF code 201 with suffix 01 or 02. Any other code leaves
            // the result null.
            when (it) {
                "SHOP_CATEGORY_TELREMEX_NOT_DATA" -> {
                    displayCodeException = DisplayCodeException(
                        ErrorCodeFormatter.buildErrorCode(ErrorCodeFormatter.ApiHost.BFF, "201", "01", page)
                    )
                }
                "SHOP_CATEGORY_TELREMEX_ERROR" -> {
                    displayCodeException = DisplayCodeException(
                        ErrorCodeFormatter.buildErrorCode(ErrorCodeFormatter.ApiHost.BFF, "201", "02", page)
                    )
                }
            }
        }

        return displayCodeException
    }
}
