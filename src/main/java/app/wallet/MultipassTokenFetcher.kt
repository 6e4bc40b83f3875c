package app.wallet

import api.LoginApiProvider
import apiinit.ResponseUtils
import com.torlanix.data.model.multipass.MultiPassData

/** Fetches the multipass token used to open the wallet. */
internal class MultipassTokenFetcher {
    /**
     * Asks the login API for a multipass token for this shop and device guid, with "AndroidApp" as
     * the device type. ResponseUtils.unwrapBody decides what happens on an error response.
     */
    suspend fun fetchMultiPassToken(shopId: Int, guid: String): MultiPassData {
        val response = LoginApiProvider.getLoginApiService()
            .getMultiPassToken(shopId, guid, "AndroidApp")
        return ResponseUtils.unwrapBody(response)
    }
}
