/*
 * Calls the carrier-code APIs for one member on the IO dispatcher and, on return code API0001,
 * caches the code in BrivaNorPreferences; getCarrierCode yields the code or an empty string, while
 * updateCarrierCode wraps the outcome in an UpdateCarrierCodeResult.
 */
package app.einvoice.listeners

import api.CarrierCodeFetch
import api.insertOrUpdateCarrierCode
import app.memberprofile.BrivaNorPreferences
import com.torlanix.data.model.brivanor.GetCarrierCodeRoot
import com.torlanix.data.model.brivanor.InsertOrUpdateCarrierCodeRoot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api2.ApiReturnCode

class UpdateEInvoiceCarrierRepo(
    internal val memberId: Int,
    private val memberHelper: BrivaNorPreferences,
) {

    suspend fun getCarrierCode(): String {
        val result: GetCarrierCodeRoot = withContext(Dispatchers.IO) {
            CarrierCodeFetch(memberId)
        }

        val carrierCode: String =
            if (result.returnCode == ApiReturnCode.API0001.toString()) {
                val code = result.data.carrierCode
                memberHelper.saveEinvoiceCarrier(code)
                code
            } else {
                ""
            }
        return carrierCode

    }

    suspend fun updateCarrierCode(carrierCode: String): UpdateCarrierCodeResult {
        val result: InsertOrUpdateCarrierCodeRoot = withContext(Dispatchers.IO) {
            insertOrUpdateCarrierCode(memberId, carrierCode)
        }
        when (result.returnCode) {
            ApiReturnCode.API0001.toString() -> {
                memberHelper.saveEinvoiceCarrier(carrierCode)
                return UpdateCarrierCodeResult(true, "")
            }
            // API0002 and every other non-success code produce the same failure result, carrying
            // the server message or an empty string when it is null.
            ApiReturnCode.API0002.toString() -> {
                return UpdateCarrierCodeResult(false, result.message ?: "")
            }
            else -> return UpdateCarrierCodeResult(false, result.message ?: "")
        }
    }
}
