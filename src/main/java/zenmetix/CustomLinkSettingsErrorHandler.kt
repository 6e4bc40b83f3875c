/*
 * Turns a custom-link settings failure into an exception built by the view model and thrown.
 */
package zenmetix

import app.errorcode.ErrorCodeFormatter

class CustomLinkSettingsErrorHandler(private val viewModel: BrivaNorViewModel) {

    fun handle(): Nothing {
        throw viewModel.createErrorException(ErrorCodeFormatter.ApiHost.CDN,
            "003"
        )
    }
}
