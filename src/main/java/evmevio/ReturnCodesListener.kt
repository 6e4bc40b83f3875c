/*
 * Callback interface that receives a whole list of return codes in one call.
 */
package evmevio

import com.torlanix.data.model.apiresponse.ReturnCode

interface ReturnCodesListener {
    fun onReturnCodes(returnCode: List<ReturnCode>)
}
