/*
 * Turns a referee insert response into a wrapper based on its return code. API2001 gives a false
 * wrapper with location and name, each empty when missing. API0001 gives a true wrapper with the
 * register type, defaulting to None. Any other code gives null.
 */
package app.startup3

import api2.ApiReturnCode
import app.referral.RefereeInsertWrapper
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeRegisterType

object RefereeInsertMapper : (RefereeInsert) -> RefereeInsertWrapper? {
    override fun invoke(insert: RefereeInsert): RefereeInsertWrapper? =
        when (ApiReturnCode.from(insert.returnCode)) {
            ApiReturnCode.API2001 -> RefereeInsertWrapper(false, insert.data?.locationName ?: "", insert.data?.name
                    ?: "")
            ApiReturnCode.API0001 -> RefereeInsertWrapper(true, registerType = insert.data?.registerType
                    ?: RefereeRegisterType.None)
            else -> null
        }
}
