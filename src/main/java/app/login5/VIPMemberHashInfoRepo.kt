/*
 * Fetches the VIP member hash info for the configured shop ID, running the call on Dispatchers.IO
 * and returning the response body, which may be null.
 */
package app.login5

import api.vipMemberHashInfo
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.login.GetVIPMemberHashInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VIPMemberHashInfoRepo {
    suspend fun getVIPMemberHashInfo(): GetVIPMemberHashInfoResponse? {
        val useCase = ConfigManager.getShopId()
        val response = withContext(Dispatchers.IO) { vipMemberHashInfo(useCase) }
        return response.body()
    }
}
