package app.startup3

import app.api.ApiReturnCode
import app.referee.RefereeBindingStatus
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeRegisterType

object RefereeInsertMapper : (RefereeInsert) -> RefereeBindingStatus? {
    override fun invoke(insert: RefereeInsert): RefereeBindingStatus? =
        when (ApiReturnCode.from(insert.returnCode)) {
            ApiReturnCode.API2001 -> RefereeBindingStatus(false, insert.data?.locationName ?: "", insert.data?.name
                    ?: "")
            ApiReturnCode.API0001 -> RefereeBindingStatus(true, registerType = insert.data?.registerType
                    ?: RefereeRegisterType.None)
            else -> null
        }
}
