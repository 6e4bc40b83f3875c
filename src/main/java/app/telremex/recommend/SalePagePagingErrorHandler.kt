/*
 * Converts paging-query GraphQL errors into a TelreMex display-code exception and throws it. A
 * null result from the factory lets the call return quietly, and the data argument is unused.
 */
package app.telremex.recommend

import app.errorcode.ErrorCodeFormatter
import com.apollographql.apollo.api.Error as GraphqlError

class SalePagePagingErrorHandler private constructor() :
    Function2<List<GraphqlError>, Any?, Unit> {

    override fun invoke(errors: List<GraphqlError>, data: Any?) {
        val displayCodeException = DisplayCodeExceptionFactory.toDisplayCodeException(
            errors,
            ErrorCodeFormatter.PageType.TelreMex
        )

        displayCodeException?.let { throw it }
    }

    companion object {
        val instance = SalePagePagingErrorHandler()
    }
}
