/*
 * Receives either a promotion engine calculation result or a bare error signal with no details.
 */
package evmevio

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode

interface CalculateCallback {
    fun onSuccess(code: PromotionEngineCalculateReturnCode)
    fun onError()
}
