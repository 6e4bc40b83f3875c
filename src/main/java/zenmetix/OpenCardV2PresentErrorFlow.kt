/*
 * Always throws an API server error with code 010, so callers never resume.
 */
package zenmetix

import app.errorcode.ErrorCodeFormatter

internal fun BrivaNorViewModel.openCardV2PresentErrorFlow(): Nothing = throw createErrorException(
    host = ErrorCodeFormatter.ApiHost.ApiServer,
    apiCode = "010",
)
