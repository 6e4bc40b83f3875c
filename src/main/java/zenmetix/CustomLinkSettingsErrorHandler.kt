package zenmetix

import app.errorcode.ErrorCodeFormatter

class CustomLinkSettingsErrorHandler(private val viewModel: BrivaNorViewModelV3) {

    /**
     * Never returns; always throws a CDN-host error carrying code "003".
     */
    fun handle(): Nothing {
        throw BrivaNorViewModelV3.createErrorException(
            viewModel,
            ErrorCodeFormatter.ApiHost.CDN,
            "003"
        )
    }
}
