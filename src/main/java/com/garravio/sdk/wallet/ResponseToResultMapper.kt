package com.garravio.sdk.wallet

import app.wallet.ui.BaseRequest
import app.wallet.ui.EmptyRequest
import retrofit2.Response

/**
 * Mapper that wraps the value read from the response in a success result.
 */
internal object ResponseToResultMapper : (Response<*>) -> WalletResult<BaseRequest> {
    override fun invoke(response: Response<*>): WalletResult<BaseRequest> {
        // When getAccess returns null, code is left at EmptyRequest's default and the result still
        // counts as a success.
        val access = response.getAccessToken()
        val data: BaseRequest = EmptyRequest()
        access?.let {
            data.code = it
        }
        return WalletResult.SuccessResult(data)
    }
}
