/*
 * Always throws an API server error with code 005 and never returns.
 */
package zenmetix

import app.errorcode.ErrorCodeFormatter

internal fun BrivaNorViewModel.openCardPresentErrorFlow(): Nothing = throw createErrorException(
    host = ErrorCodeFormatter.ApiHost.ApiServer,
    apiCode = "005",
)
