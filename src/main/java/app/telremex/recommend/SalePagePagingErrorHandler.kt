package app.telremex.recommend

import app.errorcode.ErrorCodeFormatter
import com.torlanix.graphql.api.telreMex.Android_getSalePagePagingQuery.Data

/**
 * Turns the error codes of a paging query into a display exception for the sale page list; with no
 * resulting exception it returns quietly.
 */
class SalePagePagingErrorHandler private constructor() :
    Function2<List<ErrorCodeAction>, Data?, Unit> {

    override fun invoke(errors: List<ErrorCodeAction>, data: Data?) {
        val displayCodeException = DisplayCodeExceptionFactory.toDisplayCodeException(
            errors,
            ErrorCodeFormatter.PageType.TelreMex
        )

        displayCodeException?.let { throw it }
    }

    companion object {
        /**
         * Holds no state, so a single shared instance serves every call.
         */
        val instance = SalePagePagingErrorHandler()
    }
}
