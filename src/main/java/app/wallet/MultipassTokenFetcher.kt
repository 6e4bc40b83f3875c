package app.wallet

import api.LoginApiProvider
import apiinit.ResponseUtils
import com.torlanix.data.model.multipass.MultiPassData

/** Fetches the multipass token used to open the wallet. */
internal class MultipassTokenFetcher {
    /**
     * Asks the login API for a multipass token for this brand and email, with "AndroidApp" as the
     * client type. ResponseUtils.unwrapBody decides what happens on an error response.
     */
    suspend fun fetchMultiPassToken(brandId: Int, email: String): MultiPassData {
        val response = LoginApiProvider.getLoginApiService()
            .getMultiPassToken(brandId, email, "AndroidApp")
        return ResponseUtils.unwrapBody(response)
    }
}
